/*
 * Login-required callback for TabIndexFm. It opens login through the fragment's host activity
 * field rather than the fragment itself.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * 需要登录时跳转登录的回调
 */
final class TabIndexFmLoginCallback implements ActionCallback {

	final TabIndexFm fragment;

	TabIndexFmLoginCallback(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(fragment.activity);
	}
}
