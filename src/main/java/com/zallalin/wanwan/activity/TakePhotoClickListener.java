package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Takes the avatar photo with the camera into the activity's avatar file; the result comes back
 * with request code 9 and goes on to cropping.
 */
final class TakePhotoClickListener implements View.OnClickListener {
	final DynEditUserActivity activity;

	TakePhotoClickListener(DynEditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.avatarFile == null) {
			return;
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", Uri.fromFile(activity.avatarFile));
		activity.startActivityForResult(intent, 9);
	}
}
