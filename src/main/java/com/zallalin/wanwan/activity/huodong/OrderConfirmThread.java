/*
 * Runs one blocking network call on its own thread, using the signed-in user's id read at run time
 * and the order id fixed at construction. The resulting object travels as the message payload
 * through the activity's handler.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

/** Accepts the booking; the result goes to the handler as what 1. */
final class OrderConfirmThread extends Thread {
    final DarenYewanOrderDeatilActivity activity;
    private final String orderId;

    OrderConfirmThread(DarenYewanOrderDeatilActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        BaseHttpResult result = HuoDongApi.acceptOrder(UserUtil.currentUser.getUserId(), orderId);
        activity.handler.sendMessage(activity.handler.obtainMessage(1, result));
    }
}
