/*
 * Runs on the looper of the thread that created it and turns PhotoLoadRunnable's 0 or 1 into a
 * toast and a PhotoUpdateCallback call.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PhotoUpdateHandler extends Handler {
    final GraphUpdateUtil owner;

    PhotoUpdateHandler(GraphUpdateUtil instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dialog dismissal and copyDirectoryAsync happen for every message, before the what value
        // is checked, including values other than 0 and 1.
        owner.dismissDialog();
        owner.copyDirectoryAsync();
        if (msg.what == 0) {
            Toast.makeText(owner.context, "添加照片成功", Toast.LENGTH_SHORT).show();
            if (owner.listener != null) {
                owner.listener.onSuccess();
            }
        } else if (msg.what == 1) {
            Toast.makeText(owner.context, "添加照片失败", Toast.LENGTH_SHORT).show();
            if (owner.listener != null) {
                owner.listener.onFailure();
            }
        }
    }
}
