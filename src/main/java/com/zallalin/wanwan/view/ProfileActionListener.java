/*
 * Action callback that sends the user to the login screen using the feed item layout's context.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class ProfileActionListener implements ActionCallback {

	final WanQuanItemLayout layout;

	ProfileActionListener(final WanQuanItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(layout.context);
	}

}
