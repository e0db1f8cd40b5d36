/*
 * Handles a tap on an order row's button. It shows the adapter's shared loading dialog, then
 * starts a CancelOrderThread for the order id this listener was built with. That thread later
 * closes the same dialog through the adapter's dismissHandler.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

final class CancelOrderClickListener implements View.OnClickListener {
    final DarenYewanOrderAdapter adapter;
    private final String orderId;

    CancelOrderClickListener(DarenYewanOrderAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is created on the first click and kept on the adapter, so later clicks from
        // any row reshow that one instance; the cast requires the adapter's context to be a
        // FragmentActivity.
        if(adapter.dialog == null) {
            adapter.dialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context, "请稍等...");
        } else {
            adapter.dialog.show();
        }
        new CancelOrderThread(adapter, orderId).start();
    }
}
