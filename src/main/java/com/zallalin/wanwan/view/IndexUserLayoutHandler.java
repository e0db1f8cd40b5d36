/*
 * Handler for an IndexUserLayout: a message whose what is 2 calls scrollToNext and then
 * scheduleScroll with the layout's scrollDelay, and other messages are ignored.
 */
package com.zallalin.wanwan.view;

import android.os.Handler;
import android.os.Message;

final class IndexUserLayoutHandler extends Handler {

    final IndexUserLayout layout;

    IndexUserLayoutHandler(IndexUserLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void handleMessage(Message msg) {

        if (msg.what == 2) {
            layout.scrollToNext();
            layout.scheduleScroll(layout.scrollDelay);
        }
    }

}
