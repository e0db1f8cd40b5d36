/*
 * Forwards an Alipay failure to the controller's result listener as an error for the current order
 * number, when a listener is set.
 */
package com.zallalin.wanwan.util;

final class AlipayStatusCallback implements AlipayFailureCallback {
    final PayController owner;

    AlipayStatusCallback(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onPayFailed() {
        if (owner.resultListener != null) {
            owner.resultListener.onPayError(owner.orderNo, "");
        }
    }
}
