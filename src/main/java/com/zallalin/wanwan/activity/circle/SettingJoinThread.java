/*
 * Calls operateMember with code "4" for the current user in the activity's circle off the UI
 * thread and posts the result as message 1. SettingResultHandler treats code 1000 on that message
 * as the user leaving the circle.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class SettingJoinThread extends Thread
{
  final QuanziSettingActivity activity;

  SettingJoinThread(QuanziSettingActivity settingActivity)
  {
	  this.activity = settingActivity;
  }

  @Override
  public final void run()
  {
	  BaseHttpResult result = WanquanApi.operateMember(UserUtil.currentUser.getUserId(), this.activity.quanzi.getId(), "4");
	  this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, result));
  }
}
