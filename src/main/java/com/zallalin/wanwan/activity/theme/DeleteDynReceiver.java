/*
 * Removes a deleted post from the theme list. On a delete broadcast, it passes the key from the
 * "delete_key" extra to the activity's adapter.
 */
package com.zallalin.wanwan.activity.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DeleteDynReceiver extends BroadcastReceiver
{
  private final ThemeDynActivity activity;

  DeleteDynReceiver(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String key = intent.getStringExtra("delete_key");
    this.activity.adapter.removeDyn(key);
  }
}
