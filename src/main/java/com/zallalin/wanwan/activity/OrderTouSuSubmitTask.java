/*
 * Background job that posts the order id, current user id and selectedReason to the complaint
 * endpoint. It reports to OrderTouSuActivity's handler: message 0 when the reply's code is "1000",
 * message 1 for everything else.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderTouSuSubmitTask implements Runnable {
    final OrderTouSuActivity activity;

    OrderTouSuSubmitTask(OrderTouSuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.complaintUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("oid", activity.orderId);
        params.put("uid", UserUtil.currentUser.getId());
        params.put("reason", activity.selectedReason);
        String json = CommonUtil.sendSignedPostRequest(url, params);
        // A null or empty reply, unparsable JSON, a missing code field or another code all fall
        // through to message 1. The reply is read only on this worker thread, and the handler
        // message is the only contact with the UI.
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if ("1000".equals(jsonObject.getString("code"))) {
                    activity.handler.sendEmptyMessage(0);
                    return;
                }
            } catch (Exception e) {}
        }
        activity.handler.sendEmptyMessage(1);
    }
}
