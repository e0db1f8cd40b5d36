/*
 * Callback handed to the Weibo SsoHandler by LoginPageFragment. Its Bundle method stores
 * Oauth2AccessToken.a(values) on the fragment, saves it and starts WeiboLoginTask, and its two
 * no-argument methods only show tips.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.os.Bundle;

import com.zallalin.wanwan.wxapi.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.c;

/**
 * 微博授权回调
 */
public final class WeiboAuthListener implements c {

    final LoginPageFragment fragment;

    public WeiboAuthListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    // 授权取消
    @Override
    public final void a() {
        fragment.showTip("微博登录已取消");
    }

    // 授权完成
    @Override
    public final void a(Bundle values) {
        // The token is stored before the check, so a failing one still replaces the fragment's
        // previous token.
        fragment.weiboToken = Oauth2AccessToken.a(values);
        // When a() returns true, the token is saved with AccessTokenKeeper and its b() and c()
        // values become the task's two arguments, in the same order LoginPageFragment uses.
        if (fragment.weiboToken.a()) {
            AccessTokenKeeper.saveToken(fragment.activity, fragment.weiboToken);
            String token = fragment.weiboToken.b();
            String uid = fragment.weiboToken.c();
            String[] args = { token, uid };
            // The fragment's field holds the task so that onDestroy can cancel it; this path shows
            // no progress dialog.
            fragment.weiboLoginTask = new WeiboLoginTask(fragment);
            fragment.weiboLoginTask.execute(args);
        } else {
            fragment.showTip("验证出错,登录失败!");
        }
    }

    // 授权失败
    @Override
    public final void b() {
        fragment.showTip("微博登录失败");
    }
}
