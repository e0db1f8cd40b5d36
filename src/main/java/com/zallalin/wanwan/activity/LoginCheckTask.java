package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Checks the current user against the server. A null result, 1000, or 9004 leaves everything
 * unchanged.
 */
final class LoginCheckTask implements Runnable {
    final HomeTabActivity homeTabActivity;

    LoginCheckTask(final HomeTabActivity activity) {
        homeTabActivity = activity;
    }

    @Override
    public final void run() {
        BaseHttpResult userResult = LoginApi.getUserInfo(UserUtil.currentUser.getId());
        if (userResult != null && !(1000 == userResult.getCode() ||
                9004 == userResult.getCode())) {
            // Skipped once the activity is finishing, so nothing is posted to a closing screen.
            if (homeTabActivity != null && !homeTabActivity.isFinishing()) {
                // While the app is on top, the pending flag clears and LoginStateRunnable runs on
                // the handler. Otherwise the conflict is only flagged as pending.
                if (HomeTabActivity.isAppOnForeground(homeTabActivity.getApplicationContext())) {
                    homeTabActivity.userConflictPending = false;
                    homeTabActivity.handler.post(new LoginStateRunnable(this));
                } else {
                    homeTabActivity.userConflictPending = true;
                }
            }
        }
    }
}
