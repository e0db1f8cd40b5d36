/*
 * Handles message 1 from SignRequestThread by re-enabling the three option views. On code 1000 it
 * moves the checkmark to selectedMode and commits it as mode; otherwise it toasts the server
 * message and keeps the previous mode.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class SignModeResultHandler extends Handler
{
  final SignModeActivity activity;

  SignModeResultHandler(SignModeActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
    this.activity.option0View.setClickable(true);
    this.activity.option1View.setClickable(true);
    this.activity.option2View.setClickable(true);
      BaseHttpResult result = (BaseHttpResult)msg.obj;
      if (result.getCode() == 1000)
      {
    	  this.activity.updateCheckmarks(this.activity.selectedMode);
    	  this.activity.mode = this.activity.selectedMode;
      }
      else
      {
        CommonUtil.showToast(this.activity, result.getMessage());
      }
    }
  }
}
