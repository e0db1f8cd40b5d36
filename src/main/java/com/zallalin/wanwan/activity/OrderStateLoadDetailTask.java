/*
 * Background job that posts the order id to the cancel-message endpoint and reports to
 * OrderStateActivity's handler, passing the constructor's reason along as the message obj. Code
 * "1000" fills reasonDraft and remarkDraft from info.msg1 and info.msg2 and sends message 5. Code
 * "2000" sends message 7, and anything else sends message 6.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderStateLoadDetailTask implements Runnable {
    final OrderStateActivity activity;
    /**
     * Not sent to the server; only carried through as the obj of message 5 or 7.
     */
    private final String reason;

    OrderStateLoadDetailTask(OrderStateActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public final void run() {
        String url = Constant.cancelMessageUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("oid", activity.orderId);
        String json = CommonUtil.sendSignedPostRequest(url, params);
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                if ("1000".equals(code)) {
                    JSONObject infoObject = jsonObject.getJSONObject("info");
                    // Both drafts are set before message 5 is sent, so the handler reads the new
                    // values.
                    activity.reasonDraft = CommonUtil.getJsonString(infoObject, "msg1", "");
                    activity.remarkDraft = CommonUtil.getJsonString(infoObject, "msg2", "");
                    activity.handler.sendMessage(activity.handler.obtainMessage(5, reason));
                    return;
                } else if ("2000".equals(code)) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(7, reason));
                    return;
                }
            } catch (Exception e) {}
        }
        // A reply without an info object makes getJSONObject throw inside the try, so it also ends
        // here.
        activity.handler.sendEmptyMessage(6);
    }
}
