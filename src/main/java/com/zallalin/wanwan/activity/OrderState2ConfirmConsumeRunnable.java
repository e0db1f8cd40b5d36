/*
 * Sends a signed confirm-order request with the activity's order id and the current user's uid. A
 * JSON reply whose code is "1000" sends message 1 to the activity's handler. Every other outcome
 * sends message 2.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderState2ConfirmConsumeRunnable implements Runnable{

	public OrderState2ConfirmConsumeRunnable(OrderState2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = Constant.confirmOrderUrl;
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("oid", activity.orderId);
		props.put("uid", UserUtil.currentUser.getUid());
		String result = CommonUtil.sendSignedPostRequest(url, props);
		// getString throws when "code" is absent; the catch swallows it, so such a reply ends at
		// message 2 like a failure.
		if (result != null && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				if ("1000".equals(json.getString("code"))) {
					activity.handler.sendEmptyMessage(1);
					return;
				}
			} catch (Exception e) {
			}
		}
		activity.handler.sendEmptyMessage(2);
	}
	
	final OrderState2Activity activity;
}
