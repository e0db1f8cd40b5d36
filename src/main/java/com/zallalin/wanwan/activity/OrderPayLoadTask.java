/*
 * Runnable that fetches prepay details for activity.orderId and copies the amounts, coupon text,
 * title and countdown into the activity's fields. It then posts 0 so the handler refreshes the
 * view. A non-1000 code stores msg in errorText and posts 1; an empty body or a parse failure
 * posts 1 and also calls showLoadError.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderPayLoadTask implements Runnable {
	final OrderPayActivity activity;

	OrderPayLoadTask(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<>();
		map.put("oid", activity.orderId);
		String s = CommonUtil.sendSignedPostRequest(Constant.prepayUrl, map);
		if (!TextUtils.isEmpty(s))
			try {
				JSONObject jsonobject = new JSONObject(s);
				if ("1000".equals(jsonobject.getString("code"))) {
					jsonobject = new JSONObject(jsonobject.getString("info"));
					activity.orderTotal = CommonUtil.getJsonString(jsonobject, "org_money", "0");
					activity.balance = CommonUtil.getJsonString(jsonobject, "bal", "0");
					activity.couponDiscount = CommonUtil.getJsonString(jsonobject, "favour_money", "0");
					activity.couponName = CommonUtil.getJsonString(jsonobject, "favour_mess", "");
					activity.extraInfo = CommonUtil.getJsonString(jsonobject, "title", "用户点单");
					activity.payAmount = CommonUtil.getJsonString(jsonobject, "money", "0");
					// When poor is absent, remainingSeconds keeps whatever value it had before.
					if (jsonobject.has("poor"))
						activity.remainingSeconds = jsonobject.getInt("poor");
					// All fields are written before the message is sent, so the handler's
					// updateView reads the new values.
					activity.handler.sendEmptyMessage(0);
				} else {
					activity.errorText = jsonobject.getString("msg");
					activity.handler.sendEmptyMessage(1);
				}
				// Returning here skips the fallback below, which therefore runs only on an empty
				// body or an exception.
				return;
			} catch (Exception exception) {
			}
		// empty response or unreadable data
		activity.handler.sendEmptyMessage(1);
		OrderPayActivity.showLoadError(activity);
	}
}
