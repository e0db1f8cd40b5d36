/*
 * Background job that posts the order's id, the current user id and selectedReason to the
 * apply-refund endpoint. It then sends OrderTuiKuanActivity's handler message 0 if the reply's
 * code is "1000" and message 1 otherwise.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderTuiKuanSubmitTask implements Runnable {
    final OrderTuiKuanActivity activity;

    OrderTuiKuanSubmitTask(OrderTuiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.applyRefundUrl;
        Map<String, Object> params = new HashMap<>();
        // The id is taken from activity.order, which must be non-null when this runs or the worker
        // thread throws.
        params.put("oid", activity.order.getId());
        params.put("uid", UserUtil.currentUser.getId());
        params.put("reason", activity.selectedReason);
        String json = CommonUtil.sendSignedPostRequest(url, params);
        // Null or empty replies, unparsable JSON and a missing code field also end at message 1.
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
