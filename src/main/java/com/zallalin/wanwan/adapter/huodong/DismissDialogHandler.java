/*
 * Closes the order adapter's shared loading dialog when message 1 arrives. Other codes are
 * ignored, and nothing happens if no dialog has been created yet.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.os.Handler;
import android.os.Message;

final class DismissDialogHandler extends Handler {
    final DarenYewanOrderAdapter adapter;

    DismissDialogHandler(DarenYewanOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(msg.what == 1 && adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
