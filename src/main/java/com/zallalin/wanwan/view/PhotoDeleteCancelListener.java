package com.zallalin.wanwan.view;

import android.view.View;

/**
 * Cancel of the delete dialog: only closes the dialog.
 */
final class PhotoDeleteCancelListener implements View.OnClickListener {

	final PhotoPagerView owner;

	PhotoDeleteCancelListener(final PhotoPagerView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		PhotoPagerView.dismissDialog(owner);
	}

}
