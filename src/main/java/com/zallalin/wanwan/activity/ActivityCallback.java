/*
 * Action callback for TabWanQuanFm whose onAction passes the fragment's homeActivity to
 * CommonUtil.goToLogin and holds no other state.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class ActivityCallback implements ActionCallback {
	final TabWanQuanFm fragment;

	ActivityCallback(TabWanQuanFm fragment) {
		this.fragment = fragment;
	}

	public final void onAction() {
		CommonUtil.goToLogin(fragment.homeActivity);
	}

}
