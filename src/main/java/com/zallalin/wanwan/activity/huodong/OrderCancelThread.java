/*
 * Runs one blocking network call on its own thread, using the signed-in user's id and the order id
 * given at construction. It passes the returned result object through the activity's handler, so
 * the result is handled on the handler's thread.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

/** Declines the booking; the result goes to the handler as what 2. */
final class OrderCancelThread extends Thread {
    final DarenYewanOrderDeatilActivity activity;
    private final String orderId;

    OrderCancelThread(DarenYewanOrderDeatilActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        BaseHttpResult result = HuoDongApi.cancelOrder(UserUtil.currentUser.getUserId(), orderId, "2");
        activity.handler.sendMessage(activity.handler.obtainMessage(2, result));
    }
}
