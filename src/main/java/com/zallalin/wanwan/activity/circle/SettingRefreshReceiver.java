/*
 * Reloads the circle on any broadcast by starting a new WanquanLoadTask2, which replaces the
 * activity's quanzi and rebinds its views. The intent's contents are not read.
 */
package com.zallalin.wanwan.activity.circle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressLint({"DefaultLocale"})
final class SettingRefreshReceiver extends BroadcastReceiver
{
  final QuanziSettingActivity activity;

  SettingRefreshReceiver(QuanziSettingActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
	  new WanquanLoadTask2(this.activity).execute(new Void[0]);
  }
}
