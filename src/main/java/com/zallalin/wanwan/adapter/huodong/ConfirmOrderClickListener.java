/*
 * Handles a tap on an order row's button the same way as CancelOrderClickListener. It shows or
 * creates the adapter's shared loading dialog, then starts a ConfirmOrderThread for the stored
 * order id.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

final class ConfirmOrderClickListener implements View.OnClickListener {
    final DarenYewanOrderAdapter adapter;
    private final String orderId;

    ConfirmOrderClickListener(DarenYewanOrderAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public final void onClick(View v) {
        // The first click creates the dialog and stores it on the adapter; later clicks reuse it,
        // and the adapter's context must be a FragmentActivity for the cast.
        if(adapter.dialog == null) {
            adapter.dialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context, "请稍等...");
        } else {
            adapter.dialog.show();
        }
        new ConfirmOrderThread(adapter, orderId).start();
    }
}
