/*
 * Receives the result of QuanziMemberLoadThread on the thread that created the handler, closes the
 * wait dialog and hands the result, with the stored sortOrder, to the adapter's selectListener.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;

final class QuanziMemberHandler extends Handler {
    final QuanziMemberAdapter adapter;

    QuanziMemberHandler(QuanziMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only message 1, posted by QuanziMemberLoadThread, is handled; any other message is
        // ignored.
        if (msg.what == 1) {
            if (adapter.actionDialog != null && adapter.actionDialog.isShowing()) {
                adapter.actionDialog.dismiss();
            }
            BaseHttpResult result = (BaseHttpResult) msg.obj;
            if (adapter.selectListener != null) {
                adapter.selectListener.onResult(result, adapter.sortOrder);
            }
        }
    }
}
