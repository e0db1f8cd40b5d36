/*
 * On any broadcast, starts WanquanLoadTask2 to fetch the circle again and rebind
 * QuanziSettingActivity; the intent's action and extras are not checked.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingReloadReceiver extends BroadcastReceiver
{
  final QuanziSettingActivity activity;

  SettingReloadReceiver(QuanziSettingActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    new WanquanLoadTask2(this.activity).execute(new Void[0]);
  }
}
