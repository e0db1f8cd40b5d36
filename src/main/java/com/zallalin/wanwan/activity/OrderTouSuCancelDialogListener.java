/*
 * Click listener that cancels its dialog, then dials the number stored in the
 * order_tousu_reason_cancel_call_number string resource. It goes through CommonUtil.dialPhone with
 * OrderTouSuActivity as the context.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

final class OrderTouSuCancelDialogListener implements View.OnClickListener {
    final OrderTouSuActivity activity;
    private final AlertDialog dialog;

    OrderTouSuCancelDialogListener(OrderTouSuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        // The number is read from resources at click time, so it follows the active resource
        // configuration.
        CommonUtil.dialPhone(activity, activity.getResources().getString(R.string.order_tousu_reason_cancel_call_number));
    }
}
