/*
 * Sends the gender and intro text for the current user off the main thread, leaving the other
 * profile fields empty. It tries up to three times until code 1000, then sends message 100 on
 * success or 200 on failure to uiHandler. DynEditUserHandler treats 100 as finishing with
 * RESULT_OK and 200 as a failure tip. Nothing is sent when no user is logged in or its id is
 * empty.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.UserUtil;

/**
 * 用户信息更新工作线程
 */
final class UserInfoUpdateThread extends Thread {
    final DynEditUserActivity activity;

    UserInfoUpdateThread(DynEditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getId())) {
            BaseHttpResult baseHttpResult = null;
            for (int i = 0; i < 3; i++) {
                baseHttpResult = UserUtil.updateProfile(UserUtil.currentUser.getId(), "", "",
                        new StringBuilder(String.valueOf(this.activity.genderValue)).toString(), "", "", "", "", this.activity.introText, "", "");
                if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
                    break;
                }
            }
            if (baseHttpResult == null || baseHttpResult.getCode() != 1000) {
                this.activity.uiHandler.sendEmptyMessage(200);
                return;
            }
            this.activity.uiHandler.sendEmptyMessage(100);
        }
    }
}
