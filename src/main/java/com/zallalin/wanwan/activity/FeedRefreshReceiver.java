/*
 * Broadcast receiver that calls loadPage(1) on its TabWanQuanFm for every broadcast, ignoring the
 * context, the intent and any extras.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FeedRefreshReceiver extends BroadcastReceiver {
	final TabWanQuanFm fragment;

    FeedRefreshReceiver(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        fragment.loadPage(1);
    }
}
