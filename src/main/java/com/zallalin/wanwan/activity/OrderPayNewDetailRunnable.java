/*
 * Runnable that loads the go-pay details of activity.orderId for the current user. It fills
 * payMoney, payAmount, the coupon text in lastOrderId and productName, posts 6 so the handler
 * refreshes the amounts, then calls OrderPayNewActivity.refreshPayInfo. A non-1000 code posts 5
 * with the server message; a malformed info body posts nothing.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderPayNewDetailRunnable implements Runnable {
	final OrderPayNewActivity activity;

	OrderPayNewDetailRunnable(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<>();
		map.put("auserid", UserUtil.currentUser.getUserId());
		map.put("oid", activity.orderId);
		String s = CommonUtil.sendSignedPostRequest(Constant.goPayUrl, map);
		BaseHttpResult baseHttpResult = BaseHttpResult.fromJson(s);
		if (baseHttpResult.getCode() == 1000)
			try {
				JSONObject jsonobject = new JSONObject(baseHttpResult.getInfo());
				activity.payMoney = CommonUtil.getJsonString(jsonobject, "order_money", "0");
				activity.payAmount = CommonUtil.getJsonString(jsonobject, "pay_money", "0");
				activity.lastOrderId = CommonUtil.getJsonString(jsonobject, "coupon_text", "");
				activity.productName = CommonUtil.getJsonString(jsonobject, "title", "");
				// The message follows the field writes, so refreshAmounts in the handler sees the
				// loaded values.
				activity.handler.sendEmptyMessage(6);
				OrderPayNewActivity.refreshPayInfo();
			} catch (Exception exception) {
			}
		else
			activity.handler.sendMessage(activity.handler.obtainMessage(5, baseHttpResult.getMsg()));
	}
}
