/*
 * Pull-to-refresh listener for the system message list. Pulling down loads more messages through
 * the activity; pulling up is ignored because its method is empty.
 */
package com.zallalin.wanwan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SysMsgPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MsgSysActivity activity;
    SysMsgPullRefreshListener(MsgSysActivity msgSysActivity) {
        activity = msgSysActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreMessages();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
