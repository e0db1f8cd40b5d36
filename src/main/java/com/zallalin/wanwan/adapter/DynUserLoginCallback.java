/*
 * Callback handed to the login dialog by DynUserClickListener; when its action fires it calls
 * CommonUtil.goToLogin with that listener's adapter context.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class DynUserLoginCallback implements ActionCallback {
	final DynUserClickListener parent;

	DynUserLoginCallback(DynUserClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(this.parent.adapter.context);
	}
}
