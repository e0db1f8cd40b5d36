/*
 * Background job that asks the go-refund endpoint about the current order. On success it stores
 * the order's fee and remoney values in OrderStateNewActivity and sends handler message 1; on any
 * other code it sends message 2 with the server's message text. The reply is parsed twice:
 * BaseHttpResult reads the numeric code, and raw JSON is used for the nested values.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class OrderStateNewLoadTask implements Runnable {
    final OrderStateNewActivity activity;

    OrderStateNewLoadTask(OrderStateNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.goRefundUrl;
        Map<String, Object> params = new HashMap<>();
        // activity.order must already be loaded; a null order throws here on the worker thread.
        params.put("oid", activity.order.getId());
        params.put("uid", UserUtil.currentUser.getId());
        String json = CommonUtil.sendSignedPostRequest(url, params);
        BaseHttpResult result = BaseHttpResult.fromJson(json);
        if (result.getCode() == 1000) {
            try {
                JSONObject root = new JSONObject(json);
                // info and order are read with getString and reparsed, so each may arrive as a
                // nested object or as a JSON string. If either key is missing or parsing fails, no
                // message is sent at all.
                if (root.has("info")) {
                    JSONObject infoObj = new JSONObject(root.getString("info"));
                    if (infoObj.has("order")) {
                        JSONObject orderObj = new JSONObject(infoObj.getString("order"));
                        // Both values are set before message 1 is sent, so its handler reads them.
                        activity.statusTag = CommonUtil.getJsonString(orderObj, "fee", "0");
                        activity.extraTag = CommonUtil.getJsonString(orderObj, "remoney", "0");
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {}
        } else {
            // Any code other than 1000 puts result.getMsg() into message 2's obj.
            activity.handler.sendMessage(activity.handler.obtainMessage(2, result.getMsg()));
        }
    }
}
