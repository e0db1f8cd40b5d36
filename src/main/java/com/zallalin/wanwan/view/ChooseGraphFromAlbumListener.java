/*
 * Dismisses the owning photo popup, then starts UserGraphChooseActivity for a result under request
 * code 10 with the image type fixed at "5". The launching activity receives the answer through its
 * own result callback.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;

final class ChooseGraphFromAlbumListener implements View.OnClickListener {
	final PhotoActionPopup owner;
	private final Activity activity;

	ChooseGraphFromAlbumListener(PhotoActionPopup photoActionPopup, Activity activity) {
		this.owner = photoActionPopup;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.owner.dismiss();
		Intent intent = new Intent(activity,UserGraphChooseActivity.class);
		intent.putExtra("extra_image_type", "5");
		activity.startActivityForResult(intent, 10);
	}
}
