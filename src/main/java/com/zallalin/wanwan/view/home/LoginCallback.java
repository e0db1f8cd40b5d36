/*
 * ActionCallback whose only action sends the user to the login screen through
 * CommonUtil.goToLogin; the view's context must be an Activity.
 */
package com.zallalin.wanwan.view.home;

import android.app.Activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class LoginCallback implements ActionCallback {
    final InterestCircleContentView contentView;

    LoginCallback(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void onAction() {
        CommonUtil.goToLogin((Activity) contentView.context);
    }
}
