/*
 * Scroll listener that starts the chat list's refresh once scrolling stops with the first row in
 * view, so reaching the top loads more.
 */
package com.zallalin.wanwan.activity;

import android.widget.AbsListView;

final class TopScrollListener implements AbsListView.OnScrollListener {
    final MsgMoreActivity activity;
    TopScrollListener(MsgMoreActivity msgMoreActivity) {
        activity = msgMoreActivity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state is checked, so no refresh starts during a scroll or fling.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                // Position 0 means the top row is at least partly visible.
                int index = view.getFirstVisiblePosition();
                if(index == 0) {
                    activity.listView.setRefreshing();
                }
            }
        }
    }
}
