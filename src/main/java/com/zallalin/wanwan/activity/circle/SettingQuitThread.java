/*
 * Calls requestQuanzi for the activity's circle and the current user off the UI thread and posts
 * the result as message 13. SettingResultHandler then shows a tip and, on code 1000, calls
 * onQuanziDissolved.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class SettingQuitThread extends Thread
{
  final QuanziSettingActivity activity;

  SettingQuitThread(QuanziSettingActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public final void run()
  {
    super.run();
    BaseHttpResult result = WanquanApi.requestQuanzi(this.activity.quanzi.getId(), UserUtil.currentUser.getUserId());
    this.activity.handler.sendMessage(this.activity.handler.obtainMessage(13, result));
  }
}
