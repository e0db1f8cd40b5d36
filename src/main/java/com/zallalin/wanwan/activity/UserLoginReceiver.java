/*
 * Broadcast receiver registered for TabShopFragment2. onReceive only tests whether a current user
 * exists with an empty user id, and neither outcome changes the fragment or any other state.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.util.UserUtil;

@SuppressLint("DefaultLocale")
final class UserLoginReceiver extends BroadcastReceiver {
	final TabShopFragment2 fragment;

    UserLoginReceiver(TabShopFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(UserUtil.currentUser != null && TextUtils.isEmpty(UserUtil.currentUser.getUserId())) { }
    }
}
