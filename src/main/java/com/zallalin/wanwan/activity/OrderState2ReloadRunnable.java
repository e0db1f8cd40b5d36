/*
 * Posts a signed request to setInPayUrl with the activity's order id and the current user's uid.
 * It ignores the reply and always sends message 10, which the handler maps to cancelOrder.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class OrderState2ReloadRunnable implements Runnable{

	public OrderState2ReloadRunnable(OrderState2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = Constant.setInPayUrl;
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("oid", activity.orderId);
		props.put("uid", UserUtil.currentUser.getUid());
		CommonUtil.sendSignedPostRequest(url, props);
		activity.handler.sendEmptyMessage(10);
	}
	
	final OrderState2Activity activity;
}
