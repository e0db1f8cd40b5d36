/*
 * Forwards every payment result, whatever its outcome, to OrderStateActivity as handler message
 * 11; payment errors are not passed on.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.PayResultListener;

final class OrderStateCallbackListener implements PayResultListener {
    final OrderStateActivity activity;

    OrderStateCallbackListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayError(String payWay, String errorMsg) {
    }

    @Override
    public final void onPayResult(String payWay, boolean isSuccess) {
        activity.handler.sendEmptyMessage(11);
    }
}
