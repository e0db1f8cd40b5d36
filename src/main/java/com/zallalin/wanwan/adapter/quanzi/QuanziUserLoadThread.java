/*
 * Sends the request for selectedUserId and quanziId on its own thread and posts the result as
 * message 1 to the adapter's handler.
 */
package com.zallalin.wanwan.adapter.quanzi;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;

final class QuanziUserLoadThread extends Thread {
    final QuanziUserAdapter adapter;

    QuanziUserLoadThread(QuanziUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Both ids are read when the thread runs, so the long press and setIds must have stored
        // them before start.
        BaseHttpResult result = WanquanApi.requestByUserCotAndType(adapter.selectedUserId,
                adapter.quanziId, "3");
        adapter.handler.sendMessage(adapter.handler.obtainMessage(1, result));
    }
}
