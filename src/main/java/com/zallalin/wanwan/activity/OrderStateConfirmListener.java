/*
 * Click listener that dismisses its dialog first, then calls OrderStateActivity.fetchOrder to
 * start loading the order.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderStateConfirmListener implements View.OnClickListener {
    final OrderStateActivity activity;
    private final AlertDialog dialog;

    OrderStateConfirmListener(OrderStateActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.fetchOrder();
    }
}
