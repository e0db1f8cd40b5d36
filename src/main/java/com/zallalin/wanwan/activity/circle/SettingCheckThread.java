/*
 * Calls joinQuanzi off the UI thread for the current user and the activity's loaded quanzi, which
 * must already be set. It posts the result as message 12, which SettingResultHandler handles as a
 * join attempt.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class SettingCheckThread extends Thread
{
  final QuanziSettingActivity activity;

  SettingCheckThread(QuanziSettingActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public final void run()
  {
    super.run();
    BaseHttpResult result = WanquanApi.joinQuanzi(UserUtil.currentUser.getUserId(), this.activity.quanzi.getId());
    this.activity.handler.sendMessage(this.activity.handler.obtainMessage(12, result));
  }
}
