/*
 * Broadcast receiver holding a TabShopFragment2 reference whose onReceive returns at once, taking
 * no action for any broadcast.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NoOpReceiver extends BroadcastReceiver {
	final TabShopFragment2 fragment;

    NoOpReceiver(TabShopFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
    }
}
