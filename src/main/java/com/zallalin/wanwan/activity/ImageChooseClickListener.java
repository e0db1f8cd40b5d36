/*
 * Closes the image-source popup, then opens UserGraphChooseActivity with request code 10, passing
 * how many images may still be picked and the activity's default image type.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;

final class ImageChooseClickListener implements View.OnClickListener {
	final ImageSourcePopup dialog;

	ImageChooseClickListener(ImageSourcePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();

		int count = 0;
		if (this.dialog.activity.imageAdapter != null) {
			// Starts from a limit of 9: with 3 adapter items the count is 9 - 3 + 1 = 7, an empty
			// adapter gives 9, and a null adapter leaves 0.
			count = 9 - this.dialog.activity.imageAdapter.getCount();
			if (this.dialog.activity.imageAdapter.getCount() != 0)
				count++;

		}

		Intent intent = new Intent(this.dialog.activity, UserGraphChooseActivity.class);
		intent.putExtra("extra_image_count", count);
		intent.putExtra("extra_image_type", this.dialog.activity.defaultType);
		this.dialog.activity.startActivityForResult(intent, 10);
	}
}
