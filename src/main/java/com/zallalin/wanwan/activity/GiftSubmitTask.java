/*
 * Background job that runs after payment: it posts the gift request with the user, the recipient,
 * the dynamic and the amount, then reports the outcome to the screen's handler.
 */
package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * After a paid payment, gives the amount as consumption money to the author of the dynamic.
 * Reports to the screen's handler: 1 given, 2 failed (obj: the message).
 */
final class GiftSubmitTask implements Runnable {
	final DynUserBuyActivity activity;
	private final boolean paid;

	GiftSubmitTask(DynUserBuyActivity activity, boolean paid) {
		this.activity = activity;
		this.paid = paid;
	}

	@Override
	public final void run() {
		// An unpaid result or a signed-out user fails at once with the payment-failed text, before
		// any request is sent.
		if (!paid || UserUtil.currentUser == null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, "支付失败"));
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getId());
		params.put("touserid", activity.duserId);
		params.put("dynid", activity.dynId);
		params.put("money", activity.amount);
		String result = CommonUtil.sendSignedPostRequest(Constant.SERVER + "dyn!giveMoney.htm", params);
		String message = "网络异常";
		if (result != null && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				// Only a code string of 1000 counts as given; otherwise the server's msg replaces
				// the default text.
				if ("1000".equals(json.getString("code"))) {
					activity.handler.sendEmptyMessage(1);
					return;
				}
				message = json.getString("msg");
			} catch (JSONException e) {
			}
		}
		// An empty response or a JSON parse error keeps the network-error text as the message.
		activity.handler.sendMessage(activity.handler.obtainMessage(2, message));
	}
}
