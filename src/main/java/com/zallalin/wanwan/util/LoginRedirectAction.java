/*
 * Action callback that opens LoginAndRegistActivity from the stored context each time onAction
 * runs, with extra_page_target set to 0.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.activity.LoginAndRegistActivity;

/**
 * 跳转到登录注册页面
 */
final class LoginRedirectAction implements ActionCallback {
    private final Context context;

    LoginRedirectAction(Context context) {
        this.context = context;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(context, LoginAndRegistActivity.class);
        intent.putExtra("extra_page_target", 0);
        context.startActivity(intent);
    }
}
