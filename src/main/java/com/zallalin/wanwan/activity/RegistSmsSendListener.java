/*
 * Click callback that starts an SMS code request for RegistActivity.phone when the phone check
 * passes and no request is running. If a stored verify flag still has time left, it shows a wait
 * toast with the remaining time instead.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.SmsVerifyUtil;
import com.zallalin.wanwan.view.ClickCallback;

final class RegistSmsSendListener implements ClickCallback {
    final RegistActivity activity;

    RegistSmsSendListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (activity.checkPhone() && !activity.codeSent) {
            // codeSent is set before the wait check so repeated taps cannot start a second task;
            // the wait path and RegistSmsCodeTask both clear it again.
            activity.codeSent = true;
            String[] verifyFlag = SmsVerifyUtil.getVerifyFlag(activity.phone);
            int remainingTime = SmsVerifyUtil.getRemainingVerifyTime(verifyFlag);
            if (remainingTime > 0) {
                activity.codeSent = false;
                activity.showToast(activity.getResources().getString(R.string.pls_wait,
                        remainingTime));
            } else {
                activity.verifyTask = new RegistSmsCodeTask(activity, activity.phone);
                activity.verifyTask.execute(new Void[0]);
            }
        }
    }
}
