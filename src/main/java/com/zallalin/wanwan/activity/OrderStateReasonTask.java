/*
 * Background job that posts a cancel-order request for OrderStateActivity's order and the current
 * user, adding the reason only when one was given. It sends the handler message 3 when the reply's
 * code is "1000" and message 4 otherwise.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderStateReasonTask implements Runnable {
    final OrderStateActivity activity;
    private final String reason;

    OrderStateReasonTask(OrderStateActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final void run() {
        String url = Constant.cancelOrderUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("oid", activity.orderId);
        params.put("uid", UserUtil.currentUser.getId());
        // A null or empty reason leaves the reason key out of the request rather than sending it
        // blank.
        if (reason != null && !"".equals(reason)) {
            params.put("reason", reason);
        }
        String json = CommonUtil.sendSignedPostRequest(url, params);
        // Null or empty replies, unparsable JSON, a missing code field and any other code all end
        // at message 4.
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if ("1000".equals(jsonObject.getString("code"))) {
                    activity.handler.sendEmptyMessage(3);
                    return;
                }
            } catch (Exception e) {}
        }
        activity.handler.sendEmptyMessage(4);
    }
}
