/*
 * Starts a fresh WanquanLoadTask for QuanZiFm1 on each broadcast, ignoring the intent's contents,
 * which reloads the circle header. Running tasks are left alone.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WanquanUpdateReceiverAlt extends BroadcastReceiver
{

    WanquanUpdateReceiverAlt(QuanZiFm1 fragment)
    {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        (new WanquanLoadTask(fragment)).execute(new Void[0]);
    }

    final QuanZiFm1 fragment;
}
