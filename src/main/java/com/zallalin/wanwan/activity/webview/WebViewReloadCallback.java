/*
 * Action callback whose action opens the login screen with its bridge's context, doing the same as
 * the owner callback.
 */
package com.zallalin.wanwan.activity.webview;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class WebViewReloadCallback implements ActionCallback {
	final JsBridge owner;

	WebViewReloadCallback(JsBridge jsBridge) {
        this.owner = jsBridge;
	}

	@Override
	public final void onAction() {
        CommonUtil.goToLogin(this.owner.context);
	}
}
