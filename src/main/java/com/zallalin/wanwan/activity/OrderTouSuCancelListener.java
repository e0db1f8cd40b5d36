/*
 * Click listener that just cancels the AlertDialog it was built with, which also fires any cancel
 * listener set on that dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderTouSuCancelListener implements View.OnClickListener {
    final OrderTouSuActivity activity;
    private final AlertDialog dialog;

    OrderTouSuCancelListener(OrderTouSuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
