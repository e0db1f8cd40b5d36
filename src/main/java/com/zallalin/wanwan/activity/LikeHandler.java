/*
 * Main-thread handler for favorite removal results. Message 0 removes the row with the given key
 * from the adapter; message 1 shows the server's error text in a short toast.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class LikeHandler extends Handler {
    final MyLikeActivity activity;
    LikeHandler(MyLikeActivity myLikeActivity) {
        activity = myLikeActivity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            String itemKey = (String)msg.obj;
            activity.adapter.removeItem(itemKey);
        }else if (msg.what == 1) {// 取消收藏失败
            String errorMsg = (String)msg.obj;
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
