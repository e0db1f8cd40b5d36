/*
 * Sends a signed cancel-order request for the activity's order id and the current user's uid. The
 * reason is added only when it is neither null nor empty. A JSON reply whose code is "1000" sends
 * message 3 to the activity's handler. A null or empty reply, any other code, or a parse failure
 * falls through and sends message 4.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderState2CancelRunnable implements  Runnable{

	public OrderState2CancelRunnable(OrderState2Activity activity, String reason) {
		this.activity = activity;
		this.reason = reason;
	}

	@Override
	public void run() {
		String url = Constant.cancelOrderUrl;
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("oid", activity.orderId);
		// UserUtil.currentUser is dereferenced here, so a user must be signed in before this runs.
		props.put("uid", UserUtil.currentUser.getUid());
		if (reason != null && !"".equals(reason)) {
			props.put("reason", reason);
		}
		String result = CommonUtil.sendSignedPostRequest(url, props);
		if (result != null && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				if ("1000".equals(json.getString("code"))) {
					activity.handler.sendEmptyMessage(3);
					return;
				}
			} catch (Exception e) {
			}
		}
		activity.handler.sendEmptyMessage(4);
	}

	final OrderState2Activity activity;
	private final String reason;
}
