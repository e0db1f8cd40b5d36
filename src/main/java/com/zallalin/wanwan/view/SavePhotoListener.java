/*
 * Dismisses the owning photo popup, then passes the activity and the file given at construction to
 * PhotoUtil.startCameraCapture. The popup is gone before that call runs.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.util.PhotoUtil;

import java.io.File;

final class SavePhotoListener implements View.OnClickListener {
	final PhotoActionPopup owner;
	private final Activity activity;
	private final File file;

	SavePhotoListener(PhotoActionPopup photoActionPopup, Activity activity, File file) {
		this.owner = photoActionPopup;
		this.activity = activity;
		this.file = file;
	}

	@Override
	public final void onClick(View v) {
		this.owner.dismiss();
		PhotoUtil.startCameraCapture(this.activity, file);
	}
}
