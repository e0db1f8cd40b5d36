/*
 * Main-thread handler for OrderTuiKuanActivity. Message 0 shows a toast and calls onRefundSuccess;
 * message 1 makes the submit button clickable again and shows a toast, so the user can submit once
 * more.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OrderTuiKuanHandler extends Handler {
    final OrderTuiKuanActivity activity;

    OrderTuiKuanHandler(OrderTuiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show();
            activity.onRefundSuccess();
        } else if (msg.what == 1) {
            activity.submitButton.setClickable(true);
            Toast.makeText(activity, "申请失败", Toast.LENGTH_SHORT).show();
        }
    }
}
