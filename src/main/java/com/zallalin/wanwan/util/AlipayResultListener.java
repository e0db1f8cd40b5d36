/*
 * Turns an Alipay result code into calls on the controller's PayResultListener, using the
 * controller's payType and orderNo.
 */
package com.zallalin.wanwan.util;

final class AlipayResultListener implements AlipayResultCallback {

    final PayController owner;

    AlipayResultListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onResultCode(String resultCode) {
        // Only "8000" and "9000" count as success; any other code, including null, goes to
        // onPayError.
        if ("8000".equals(resultCode) || "9000".equals(resultCode)) {
            // For payType 4, 5 or 8 a success is reported with result true.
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
        } else if (owner.resultListener != null) {
            owner.resultListener.onPayError(owner.orderNo, "");
        }
    }
}
