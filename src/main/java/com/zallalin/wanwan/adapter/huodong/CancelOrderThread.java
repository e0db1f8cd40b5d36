/*
 * Runs a booking-status request for one order off the main thread and reports back through the
 * adapter's two handlers. The result goes to handler as message 10, with the order id in its data
 * bundle under "extra_order_id". Then dismissHandler gets message 1 to close the loading dialog.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.os.Bundle;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class CancelOrderThread extends Thread {
    final DarenYewanOrderAdapter adapter;
    private String orderId;

    public CancelOrderThread(DarenYewanOrderAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        // No Runnable was passed to this Thread, so super.run() does nothing here.
        super.run();
        // UserUtil.currentUser must already be set, otherwise this throws on the background thread
        // and neither message is sent.
        BaseHttpResult result = HuoDongApi.getBookingStatus(UserUtil.currentUser.getUserId(), orderId);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("extra_order_id", orderId);
        msg.setData(bundle);
        msg.obj = result;
        msg.what = 10;
        adapter.handler.sendMessage(msg);
        adapter.dismissHandler.sendEmptyMessage(1);
    }
}
