/*
 * Sends selectedMode through updateWanquan for circle quanziId and the current user on a
 * background thread. It posts the result as message 1 for SignModeResultHandler, which commits the
 * mode only on code 1000.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class SignRequestThread extends Thread
{
  final SignModeActivity activity;

  SignRequestThread(SignModeActivity signModeActivity)
  {
	  this.activity = signModeActivity;
  }

  @Override
  public final void run()
  {
    super.run();
    BaseHttpResult result = WanquanApi.updateWanquan(this.activity.quanziId, UserUtil.currentUser.getUserId(), "", "", "", "", "", "", "", "", this.activity.selectedMode, "", "");
    this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, result));
  }
}
