/*
 * Background job that loads the order for OrderStateNewActivity into activity.order, then sends
 * handler message 0 whatever the lookup returned.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.OrderApi;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class OrderStateNewFetchTask implements Runnable {
    final OrderStateNewActivity activity;

    OrderStateNewFetchTask(OrderStateNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When isPbOrder is set, the order is looked up through OrderApi.fetchOrderByBid with
        // orderId as the bid. Otherwise the order-detail endpoint is posted with oid and uid.
        if (activity.isPbOrder) {
            activity.order = OrderApi.fetchOrderByBid(activity.orderId, UserUtil.currentUser.getId());
        } else {
            String url = Constant.getOrderDetailUrl;
            Map<String, Object> params = new HashMap<>();
            params.put("oid", activity.orderId);
            params.put("uid", UserUtil.currentUser.getId());
            activity.order = CommonUtil.fetchOrderInfo(url, params);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
