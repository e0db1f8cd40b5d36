/*
 * Background job that posts the order id and current user id to the set-in-pay endpoint, then
 * sends OrderStateActivity's handler message 10.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class OrderStateLoadOrderTask implements Runnable {
    final OrderStateActivity activity;

    OrderStateLoadOrderTask(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.setInPayUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("oid", activity.orderId);
        params.put("uid", UserUtil.currentUser.getId());
        // The reply is discarded, so message 10 goes out whether or not the request returned
        // anything.
        CommonUtil.sendSignedPostRequest(url, params);
        activity.handler.sendEmptyMessage(10);
    }
}
