/*
 * Handler for the system message screen. Message 0 ends the pull refresh and scrolls the list to
 * the position in msg.obj, which must be an Integer. Other codes are ignored.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

final class SysMsgHandler extends Handler {
    final MsgSysActivity activity;

    SysMsgHandler(MsgSysActivity msgSysActivity) {
        super();
        activity = msgSysActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            int position = ((Integer)msg.obj).intValue();
            activity.listView.onRefreshComplete();
            ListView listView = activity.listView.getRefreshableView();
            listView.setSelection(position);
        }
    }
}
