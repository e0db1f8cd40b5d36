/*
 * Loads the order for the activity's id and the current user into activity.order, then sends
 * message 0 whatever the fetch returned.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class OrderState2LoadRunnable implements Runnable{
	
	public OrderState2LoadRunnable(OrderState2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = Constant.getOrderUrl;
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("oid", activity.orderId);
		props.put("uid", UserUtil.currentUser.getUid());
		// The order is assigned before message 0 is sent, so the handler's refresh reads this
		// fetch's result.
		activity.order = CommonUtil.fetchOrder(url, props);
		activity.handler.sendEmptyMessage(0);
	}
	
	final OrderState2Activity activity;
}
