/*
 * Click listener that cancels the AlertDialog it was built with. Unlike dismiss, cancel also fires
 * any cancel listener set on that dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderStateCancelListener implements View.OnClickListener {
    final OrderStateActivity activity;
    private final AlertDialog dialog;

    OrderStateCancelListener(OrderStateActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
