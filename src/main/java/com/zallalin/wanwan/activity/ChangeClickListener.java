package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.bean.AccountInfo;

/**
 * "更换…" in the unbind sheet: a mobile binding opens the change-mobile screen (request 101, which
 * reloads the account); the others sign in to QQ, Weibo or WeChat again to bind the new account.
 */
final class ChangeClickListener implements View.OnClickListener {

	final ZallalinEditAccountActivity activity;
	private final AlertDialog dialog;
	private final AccountInfo binding;

	ChangeClickListener(ZallalinEditAccountActivity activity, AlertDialog dialog, AccountInfo binding) {
		this.activity = activity;
		this.dialog = dialog;
		this.binding = binding;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		String type = binding.getToken();
		if ("0".equals(type)) {
			Intent intent = new Intent(activity, ZallalinEditMobileActivity.class);
			intent.putExtra("mobileNo", activity.mobileNo);
			activity.startActivityForResult(intent, 101);
		} else if ("2".equals(type)) {
			activity.bindQq();
		} else if ("3".equals(type)) {
			activity.bindWeibo();
		} else if ("5".equals(type)) {
			activity.bindWeixin();
		}
	}
}
