package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirms the group chat's confirm dialog (the group is gone): closes it and leaves the chat.
 */
final class MsgConfirmClickListener implements View.OnClickListener {
	final DynMsgActivity activity;
	private final AlertDialog dialog;

	MsgConfirmClickListener(DynMsgActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
