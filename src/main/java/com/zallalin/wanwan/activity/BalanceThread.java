package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Fetches the signed-in user's diamond balance and hands it to the screen's handler as message 1
 * (obj: the balance as a String).
 */
final class BalanceThread implements Runnable {
	final DynUserSendZsActivity activity;

	BalanceThread(DynUserSendZsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (UserUtil.currentUser == null) {
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getId());
		UserExpand expand = CommonUtil.fetchUserExpand(Constant.getExpandUrl, params);
		if (expand != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, String.valueOf(expand.getDiamonds())));
		}
	}
}
