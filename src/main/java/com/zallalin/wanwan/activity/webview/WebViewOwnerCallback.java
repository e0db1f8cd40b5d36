/*
 * Action callback that, when fired, sends the user to the login screen using the context of the
 * bridge it holds.
 */
package com.zallalin.wanwan.activity.webview;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class WebViewOwnerCallback implements ActionCallback {
	final JsBridge owner;

	WebViewOwnerCallback(JsBridge jsBridge) {
        this.owner = jsBridge;
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(this.owner.context);
	}
}
