/*
 * Click handler that only dismisses the ImageSourcePopup it was built with.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final ImageSourcePopup dialog;

	DismissDialogClickListener(ImageSourcePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
