/*
 * Main-thread handler for OrderStateNewActivity. Message 0 redraws the view, and message 1 opens
 * OrderTuiKuanActivity with the order and its fee and remoney values. Message 2 shows the error
 * text carried in msg.obj and reloads the order.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

final class OrderStateNewHandler extends Handler {
    final OrderStateNewActivity activity;

    OrderStateNewHandler(OrderStateNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.refreshView();
        } else if (msg.what == 1) {
            // statusTag and extraTag must already be filled by the worker that sent message 1; the
            // result comes back to the activity under request code 10.
            Intent intent = new Intent(activity, OrderTuiKuanActivity.class);
            intent.putExtra("fee", activity.statusTag);
            intent.putExtra("remoney", activity.extraTag);
            intent.putExtra("order_obj", activity.order);
            activity.startActivityForResult(intent, 10);
        } else if (msg.what == 2) {
            String errorMsg = (String) msg.obj;
            // A null or empty text shows nothing and also skips the reload.
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                activity.loadOrder();
            }
        }
    }
}
