/*
 * Runs the member request on its own thread and posts the result back as message 1 to the
 * adapter's handler.
 */
package com.zallalin.wanwan.adapter.quanzi;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;

final class QuanziMemberLoadThread extends Thread {
    final QuanziMemberAdapter adapter;

    QuanziMemberLoadThread(QuanziMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // sortOrder holds the user id stored by QuanziMemberLongClickListener before the dialog
        // opened.
        BaseHttpResult result = WanquanApi.requestByUserCotAndType(
                adapter.sortOrder, adapter.sourceTag, "3");
        adapter.handler.sendMessage(adapter.handler.obtainMessage(1, result));
    }
}
