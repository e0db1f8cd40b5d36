/*
 * Sends a cancelBooking request for one order on a background thread, with the fixed third
 * argument "2". It posts the result to the adapter's handler as message 11, carrying the order id
 * under "extra_order_id". Then it asks dismissHandler to close the loading dialog.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.os.Bundle;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class ConfirmOrderThread extends Thread {
    final DarenYewanOrderAdapter adapter;
    private String orderId;

    public ConfirmOrderThread(DarenYewanOrderAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult result = HuoDongApi.cancelBooking(
            UserUtil.currentUser.getUserId(), orderId, "2");
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_id", orderId);
        msg.setData(bundle);
        msg.obj = result;
        // Code 11 is what sets this reply apart from CancelOrderThread's code 10 when both arrive
        // at the same handler.
        msg.what = 11;
        adapter.handler.sendMessage(msg);
        adapter.dismissHandler.sendEmptyMessage(1);
    }
}
