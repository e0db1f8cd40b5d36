/*
 * Reloads the first page when a login broadcast arrives, but only if a user is now set with a
 * non-empty id; otherwise the list is left as it is.
 */
package com.zallalin.wanwan.activity.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.util.UserUtil;

final class LoginStateReceiver extends BroadcastReceiver
{
  private final ThemeDynActivity activity;

  LoginStateReceiver(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if ((UserUtil.currentUser != null) && (!TextUtils.isEmpty(UserUtil.currentUser.getUserId())))
      this.activity.loadDyns(1);
  }
}
