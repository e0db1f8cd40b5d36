/*
 * Closes the adapter's wait dialog and passes the request result, with selectedUserId, to the
 * adapter's listener on the thread that created the handler.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;

final class QuanziUserHandler extends Handler {
    final QuanziUserAdapter adapter;

    QuanziUserHandler(QuanziUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only message 1 from QuanziUserLoadThread is handled; a missing listener drops the result
        // after the dialog closes.
        if (msg.what == 1) {
            if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
                adapter.loadingDialog.dismiss();
            }
            BaseHttpResult result = (BaseHttpResult) msg.obj;
            if (adapter.listener != null) {
                adapter.listener.onResult(result, adapter.selectedUserId);
            }
        }
    }
}
