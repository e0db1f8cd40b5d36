/*
 * Runs on a worker thread: looks up the signed-in user's wallet by user id and posts it to the
 * screen's uiHandler, which shows the balance.
 */
package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads the signed-in user's wallet (UserExpand) and hands it to the screen's handler as
 * message 0.
 */
final class WalletLoadRunnable implements Runnable {
	final MoreWalletActivity activity;

	WalletLoadRunnable(MoreWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getId());
		UserExpand expand = CommonUtil.fetchUserExpand(Constant.getExpandUrl, params);
		// The result is posted even when the fetch gives null.
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, expand));
	}
}
