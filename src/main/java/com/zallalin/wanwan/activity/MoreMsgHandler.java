/*
 * Main-thread handler for the chat screen. Message 220 refreshes the emoji layout. Message 0
 * scrolls to a position after older messages load and ends the pull refresh. Messages 11 and -11
 * close the loading dialog after an image upload and resync the conversation.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

final class MoreMsgHandler extends Handler {
    final MsgMoreActivity activity;
    MoreMsgHandler(MsgMoreActivity msgMoreActivity) {
        activity = msgMoreActivity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 220) {
            if (activity.faceLayout != null) {
                activity.faceLayout.refresh();
            }
        }else if (msg.what == 0) {
            int position = ((Integer)msg.obj).intValue();
// 列表定位到指定位置
            ListView listView = activity.listView.getRefreshableView();
            listView.setSelection(position);
            activity.listView.onRefreshComplete();
        } else if (msg.what == 11) {// 图片上传成功
            if(activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }

            if(activity.uploadUrl != null && !"".equals(activity.uploadUrl)) {
                // On success the uploaded image's URL is sent as the message text, so the image
                // travels as a link.
                activity.sendText(activity.uploadUrl);
            }

            activity.syncConversation();
        } else if (msg.what == -11) {// 图片上传失败
            if(activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }

            // A failed upload still resyncs, so both outcomes leave the conversation refreshed
            // before the toast shows.
            activity.syncConversation();
            Toast.makeText(activity, "图片发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
