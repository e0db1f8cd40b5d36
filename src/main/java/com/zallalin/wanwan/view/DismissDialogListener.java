/*
 * Cancel button of AlbumPhotoView's delete dialog: it closes the dialog if showing and clears the
 * shared field, so later checks see no dialog.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final AlbumPhotoView owner;

	DismissDialogListener(final AlbumPhotoView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
			owner.dialog = null;
		}

	}

}
