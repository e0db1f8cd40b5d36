package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.bean.AccountInfo;

/**
 * "解绑…" in the unbind sheet: closes it and removes that binding (its type and open id).
 */
final class UnbindClickListener implements View.OnClickListener {

	final ZallalinEditAccountActivity activity;
	private final AlertDialog dialog;
	private final AccountInfo binding;

	UnbindClickListener(ZallalinEditAccountActivity activity, AlertDialog dialog, AccountInfo binding) {
		this.activity = activity;
		this.dialog = dialog;
		this.binding = binding;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.unbindAccount(binding.getToken(), binding.getAccountId());
	}
}
