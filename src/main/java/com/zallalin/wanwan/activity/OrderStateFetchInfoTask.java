/*
 * Background job that loads the order for OrderStateActivity's orderId and the current user from
 * the get-order endpoint. It stores the order in activity.order, then posts handler message 0.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class OrderStateFetchInfoTask implements Runnable {
    final OrderStateActivity activity;

    OrderStateFetchInfoTask(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = Constant.getOrderUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("oid", activity.orderId);
        params.put("uid", UserUtil.currentUser.getId());
        activity.order = CommonUtil.fetchOrder(url, params);
        // The field is written before the message goes out, so the handler reads the new value;
        // message 0 is sent whatever fetchOrder returned.
        activity.handler.sendEmptyMessage(0);
    }
}
