/*
 * Main-thread handler for OrderTouSuActivity. Message 0 shows a toast and leaves the screen
 * through onBackPressed; message 1 shows a toast and makes the submit button clickable again.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OrderTouSuHandler extends Handler {
    final OrderTouSuActivity activity;

    OrderTouSuHandler(OrderTouSuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            Toast.makeText(activity, "投诉成功", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        } else if (msg.what == 1) {
            // Making the button clickable again lets the user submit another time.
            activity.submitButton.setClickable(true);
            Toast.makeText(activity, "投诉失败", Toast.LENGTH_SHORT).show();
        }
    }
}
