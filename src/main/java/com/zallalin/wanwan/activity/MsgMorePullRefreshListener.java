/*
 * Pull-to-refresh listener for the chat list: pulling down loads older messages through the
 * activity.
 */
package com.zallalin.wanwan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MsgMorePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MsgMoreActivity activity;
    MsgMorePullRefreshListener(MsgMoreActivity msgMoreActivity) {
        activity = msgMoreActivity;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreMessages();
    }

    /**
     * Left empty, so pulling up has no effect of its own.
     */
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
