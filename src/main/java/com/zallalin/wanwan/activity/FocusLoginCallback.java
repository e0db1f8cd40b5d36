package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Login prompt of the post detail screen: opens the login page.
 */
final class FocusLoginCallback implements ActionCallback {
    final DynCommentActivity activity;

    FocusLoginCallback(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        CommonUtil.goToLogin(this.activity);
    }
}
