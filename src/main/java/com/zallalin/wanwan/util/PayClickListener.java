/*
 * Handles the pay choice of the wallet confirmation dialog: closes it, then for payType 2 reports
 * success at once without any request, and for any other type starts an OrderRequestThread with a
 * blank orderType.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class PayClickListener implements View.OnClickListener {
    final PayController owner;

    PayClickListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
            owner.confirmDialog.dismiss();
        }
        if (owner.payType == 2) {
            if (owner.resultListener != null) {
                PayResultListener listener = owner.resultListener;
                listener.onPayResult(owner.orderNo, true);
            }
        } else {
            (new OrderRequestThread(owner, "")).start();
        }
    }
}
