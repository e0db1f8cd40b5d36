/*
 * Smoothly scrolls the circle fragment's list back to its first row; CircleRefreshReceiver posts
 * it after restarting the load.
 */
package com.zallalin.wanwan.activity.circle;


final class ScrollToTopRunnable implements Runnable
{

    ScrollToTopRunnable(CircleRefreshReceiver receiver)
    {
        this.receiver = receiver;
    }

    public final void run()
    {
        receiver.fragment.listView.getRefreshableView().smoothScrollToPosition(0);
    }

    final CircleRefreshReceiver receiver;
}
