package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import com.zallalin.wanwan.bean.UserExpand;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads the signed-in user's balance (in cents on the server) and hands it to the screen's
 * handler as message 0 (obj: the balance in yuan, "0.00" form).
 */
final class BalanceLoadTask implements Runnable {
	final DynUserBuyActivity activity;

	BalanceLoadTask(DynUserBuyActivity activity) {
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
		if (expand != null && expand.getBalance() != null) {
			String balance = String.format("%.2f", Double.parseDouble(expand.getBalance()) / 100);
			activity.handler.sendMessage(activity.handler.obtainMessage(0, balance));
		}
	}
}
