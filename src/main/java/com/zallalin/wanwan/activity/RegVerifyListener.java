package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.SmsVerifyUtil;
import com.zallalin.wanwan.view.VerifyAction;

/**
 * The code button of the register screen: with a valid number and no wait left from the last
 * send, the code is requested; one request at a time.
 */
final class RegVerifyListener implements VerifyAction {

  final ZallalinRegActivity activity;

  RegVerifyListener(ZallalinRegActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSendCode() {
    if (activity.sending || !activity.checkMobile()) {
      return;
    }
    int remaining = SmsVerifyUtil.getRemainingVerifyTime(SmsVerifyUtil.getVerifyFlag(activity.mobile));
    if (remaining > 0) {
      activity.showToast(remaining + "秒后可重新发送验证码");
      return;
    }
    activity.sending = true;
    activity.sendCodeTask = new SendCodeTask(activity, activity.mobile);
    activity.sendCodeTask.execute();
  }
}
