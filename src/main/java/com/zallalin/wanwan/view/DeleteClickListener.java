/*
 * Confirm action for a PhotoPagerView delete dialog: it closes the dialog first, then sends
 * message 1 to the viewer's handler with its current position in arg1.
 */
package com.zallalin.wanwan.view;

import android.os.Message;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

	final PhotoPagerView owner;

	DeleteClickListener(final PhotoPagerView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		PhotoPagerView.dismissDialog(owner);
		final Message msg = owner.handler.obtainMessage(1);
		msg.arg1 = owner.currentPosition;
		owner.handler.sendMessage(msg);
		final String message = "确定删除:" + owner.currentPosition;
	}

}
