/*
 * Confirm button of AlbumPhotoView's delete dialog: it closes the dialog if showing and clears the
 * field, then sends message 1 with currentIndex in arg1 to the view's handler.
 */
package com.zallalin.wanwan.view;

import android.os.Message;
import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {

	final AlbumPhotoView owner;

	DeleteConfirmListener(final AlbumPhotoView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
			owner.dialog = null;
		}
		final Message msg = owner.handler.obtainMessage(1);
		msg.arg1 = owner.currentIndex;
		owner.handler.sendMessage(msg);
	}

}
