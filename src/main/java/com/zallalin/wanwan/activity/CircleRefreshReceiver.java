/*
 * Broadcast receiver that makes TabWanQuanFm reload through loadPage(1) on every broadcast it
 * gets, without reading the intent or its extras.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CircleRefreshReceiver extends BroadcastReceiver {
	final TabWanQuanFm fragment;

    CircleRefreshReceiver(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        fragment.loadPage(1);
    }
}
