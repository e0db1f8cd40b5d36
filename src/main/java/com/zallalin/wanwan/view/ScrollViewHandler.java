/*
 * Handler that polls a MyScrollView2's vertical scroll position. While getScrollY differs from the
 * stored lastScrollY, it records the new value and posts another message 5 ms later.
 */
package com.zallalin.wanwan.view;

import android.os.Handler;
import android.os.Message;

final class ScrollViewHandler extends Handler {

    final MyScrollView2 scrollView;

    ScrollViewHandler(MyScrollView2 scrollView2) {
        scrollView = scrollView2;
    }

    @Override
    public final void handleMessage(Message msg) {

        int scrollY = scrollView.getScrollY();

        // Keep polling until the scroll position settles
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            // A reading equal to the last one posts nothing, which ends the loop until another
            // message is sent.
            scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 5L);
        }
        if (scrollView.scrollListener != null) {
            ScrollListener listener = scrollView.scrollListener;
        }

    }

}
