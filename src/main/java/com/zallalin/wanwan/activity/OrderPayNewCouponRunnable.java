/*
 * Runnable that recalculates the price for the current user, productId and productCount using the
 * coupon id it was given. It stores the resulting pay amount and coupon text on the activity and
 * posts 4 to the handler. A non-1000 code posts 5 with the server message, which the handler shows
 * as a toast.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderPayNewCouponRunnable implements Runnable {
	private final String requestId;
	final OrderPayNewActivity activity;

	OrderPayNewCouponRunnable(OrderPayNewActivity orderPayNewActivity, String s) {
		activity = orderPayNewActivity;
		requestId = s;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<>();
		map.put("auserid", UserUtil.currentUser.getUserId());
		map.put("pid", activity.productId);
		map.put("amount", activity.productCount);
		map.put("id", requestId);
		String s = CommonUtil.sendSignedPostRequest(Constant.calcCouponUrl, map);
		BaseHttpResult baseHttpResult = BaseHttpResult.fromJson(s);
		// A 1000 reply whose info is not valid JSON posts nothing, so the handler never sets
		// canPay back to true.
		if (baseHttpResult.getCode() == 1000)
			try {
				JSONObject jsonobject = new JSONObject(baseHttpResult.getInfo());
				activity.payAmount = CommonUtil.getJsonString(jsonobject, "pay_money", activity.payMoney);
				// lastOrderId receives the coupon text that message 4 puts into couponView, not an
				// order id.
				activity.lastOrderId = CommonUtil.getJsonString(jsonobject, "coupon_text", "");
				activity.handler.sendEmptyMessage(4);
			} catch (Exception exception) {
			}
		else
			activity.handler.sendMessage(activity.handler.obtainMessage(5, baseHttpResult.getMsg()));
	}
}
