/*
 * Click listener that only dismisses the AlertDialog it was built with; dismiss, unlike cancel,
 * does not fire the dialog's cancel listener.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderStateDismissListener2 implements View.OnClickListener {
    final OrderStateActivity activity;
    private final AlertDialog dialog;

    OrderStateDismissListener2(OrderStateActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
