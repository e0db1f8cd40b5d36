package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class SettingJoinThread extends Thread
{
  final QuanziSettingActivity activity;

  SettingJoinThread(QuanziSettingActivity paramQuanziSettingActivity)
  {
	  this.activity = paramQuanziSettingActivity;
  }

  @Override
  public final void run()
  {
	  BaseHttpResult localUserApiHttpResult = WanquanApi.operateMember(UserUtil.currentUser.getUserId(), this.activity.quanzi.getId(), "4");
	  this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, localUserApiHttpResult));
  }
}
