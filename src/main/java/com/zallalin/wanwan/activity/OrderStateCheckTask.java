/*
 * Background job that posts the order id and current user id to the confirm-order endpoint. It
 * reports to OrderStateActivity's handler: message 1 when the reply's code field is "1000",
 * message 2 in every other case.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderStateCheckTask implements Runnable {
    final OrderStateActivity activity;

    OrderStateCheckTask(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.confirmOrderUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("oid", activity.orderId);
        // UserUtil.currentUser must be set before this runs, or getId throws on the worker thread.
        params.put("uid", UserUtil.currentUser.getId());
        String json = CommonUtil.sendSignedPostRequest(url, params);
        // A null or empty reply, unparsable JSON, a missing code field and any other code all fall
        // through to message 2.
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if ("1000".equals(jsonObject.getString("code"))) {
                    activity.handler.sendEmptyMessage(1);
                    return;
                }
            } catch (Exception e) {}
        }
        activity.handler.sendEmptyMessage(2);
    }
}
