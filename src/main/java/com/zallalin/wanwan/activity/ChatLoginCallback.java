/*
 * Implements ActionCallback by handing its activity to CommonUtil.goToLogin, so the login page is
 * started from the other-user screen.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * 需要登录时跳转登录的回调
 */
final class ChatLoginCallback implements ActionCallback {

    final ZallalinOtherUserActivity activity;

    ChatLoginCallback(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the login page from this activity.
     */
    @Override
    public final void onAction() {
        CommonUtil.goToLogin(this.activity);
    }
}
