/*
 * Sends the given value to updateDisturbSetting for the current user in circle quanziId on a
 * background thread and posts the result as message 2. SettingResultHandler re-enables the disturb
 * switch in every case and flips the do-not-disturb state only on code 1000.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class SettingNameThread extends Thread
{
  final QuanziSettingActivity activity;
  private final String content;

  SettingNameThread(QuanziSettingActivity settingActivity, String disturb)
  {
	  this.activity = settingActivity;
    this.content = disturb;
  }

  @Override
  public final void run()
  {
	  BaseHttpResult result = WanquanApi.updateDisturbSetting(this.activity.quanziId, UserUtil.currentUser.getUserId(), this.content);
	  this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, result));
  }
}
