/*
 * Fetches the order by order id and user uid on a worker thread, stores it on the activity, then
 * wakes the handler with message 0.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the order to rate (Constant.getOrderUrl) and posts message 0 when it is there.
 */
final class OrderCommentLoadRunnable implements Runnable {

	final OrderCommentActivity activity;

	OrderCommentLoadRunnable(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("oid", activity.orderId);
		props.put("uid", UserUtil.currentUser.getUid());
		// The order is stored before message 0 is sent, so the handler finds it set; a null fetch
		// posts nothing and the screen keeps waiting.
		activity.order = CommonUtil.fetchOrder(Constant.getOrderUrl, props);
		if (activity.order != null) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
