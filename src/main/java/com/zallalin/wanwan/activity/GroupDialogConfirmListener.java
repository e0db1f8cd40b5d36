package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Confirms the prompt: the owner dissolves the group, anyone else leaves it (both leave the group
 * on the server). Reports 3 done or 4 failed to the screen.
 */
final class GroupDialogConfirmListener implements View.OnClickListener {
	final DynMsgEditActivity activity;
	private final AlertDialog dialog;
	private final boolean owner;

	GroupDialogConfirmListener(DynMsgEditActivity activity, AlertDialog dialog, boolean owner) {
		this.activity = activity;
		this.dialog = dialog;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseHttpResult result = WanquanApi.requestQuanzi(activity.queryId, UserUtil.currentUser.getId());
				if (result != null && result.getCode() == 1000) {
					activity.uiHandler.sendEmptyMessage(3);
				} else {
					activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(4,
							result == null ? "网络异常" : result.getMsg()));
				}
			}
		}).start();
	}
}
