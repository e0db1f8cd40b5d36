/*
 * Reports WeChat Pay outcomes to the controller's PayResultListener, using the controller's
 * payType and orderNo.
 */
package com.zallalin.wanwan.util;

final class WechatPayCallback implements WechatPayCallback2 {

    final PayController owner;

    WechatPayCallback(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onPaySuccess() {
        // For payType 4, 5 or 8 a success reaches the listener as result true.
        if (owner.payType == 4 || owner.payType == 5 || owner.payType == 8) {
            if (owner.resultListener != null) {
                owner.resultListener.onPayResult(owner.orderNo, true);
            }
        } else if (owner.payType == 2) {
            if (owner.resultListener != null) {
                PayResultListener listener = owner.resultListener;
            }
        } else if ((owner.payType == 1 || owner.payType == 7) && owner.resultListener != null) {
            PayResultListener listener = owner.resultListener;
        }
    }

    @Override
    public final void onPayFailure(String errMsg) {
        // Failures pass errMsg unchanged to onPayError with the current order number.
        if (owner.resultListener != null) {
            owner.resultListener.onPayError(owner.orderNo, errMsg);
        }
    }
}
