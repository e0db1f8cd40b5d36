package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * loadZanList mode 1 replaces the list and mode 2 appends to it, as handled by
 * UserZanResultCallback.
 */
final class UserZanLoadListener implements XListView.IXListViewListener {
	final UserInfoZanActivity activity;

    UserZanLoadListener(UserInfoZanActivity activity) {
        this.activity = activity;
    }

    // pull-to-refresh: reload the first page
    public final void onRefresh()
    {
        activity.loadZanList(1);
    }

    // load more: fetch the next page
    public final void onLoadMore()
    {
        activity.loadZanList(2);
    }
}
