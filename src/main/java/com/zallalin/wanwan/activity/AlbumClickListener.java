package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;

/**
 * Picks the avatar from the album; the chosen image comes back with request code UPLOAD_PHOTO.
 */
final class AlbumClickListener implements View.OnClickListener {
	final DynEditUserActivity activity;

	AlbumClickListener(DynEditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, UserGraphChooseActivity.class);
		intent.putExtra("extra_image_type", "5");
		activity.startActivityForResult(intent, DynEditUserActivity.UPLOAD_PHOTO);
	}
}
