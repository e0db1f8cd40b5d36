/*
 * When its action fires, sends the user to login through CommonUtil.goToLogin, using
 * BarChooseDetailActivity as the context.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class RetryListener implements ActionCallback {
    final BarChooseDetailActivity activity;

    RetryListener(BarChooseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        CommonUtil.goToLogin(this.activity);
    }
}
