/*
 * Broadcast receiver that reloads TabWanQuanFm through loadPage(1) whenever it fires. The intent
 * is not examined, so any broadcast it is registered for triggers the same reload.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressLint("DefaultLocale")
final class LoginRefreshReceiver extends BroadcastReceiver {
	final TabWanQuanFm fragment;

    LoginRefreshReceiver(TabWanQuanFm fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        fragment.loadPage(1);
    }
}
