package com.zallalin.wanwan.activity;

/**
 * loadZanList mode 1 replaces the list and mode 2 appends to it, as handled by
 * UserZanResultCallback.
 */
final class UserZanLoadListener implements me.maxwin.view.d {
	final UserInfoZanActivity activity;

    UserZanLoadListener(UserInfoZanActivity activity) {
        this.activity = activity;
    }

    // pull-to-refresh: reload the first page
    public final void a()
    {
        activity.loadZanList(1);
    }

    // load more: fetch the next page
    public final void b()
    {
        activity.loadZanList(2);
    }
}
