package com.zallalin.wanwan.activity.fragment.login;

import android.os.Bundle;

import com.zallalin.wanwan.wxapi.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.c;

/**
 * A SinaWeibo authentication Listener.
 *
 */
public final class WeiboAuthListener2 implements c {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * Creates a WeiboAuthListener.
     * 
     * @param fragment
     *            the fragment
     */
    public WeiboAuthListener2(LoginByPhonePageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the authorization is cancelled.
     */
    @Override
    public final void a() {
        fragment.showTip("微博登录已取消");
    }

    /**
     * Called when the authorization completes.
     */
    @Override
    public final void a(Bundle values) {
        // 从Bundle中解析Token
        fragment.weiboAccessToken = Oauth2AccessToken.a(values);
        // Only a token that passes this check is saved and used; otherwise the user sees an error
        // tip and no login task starts.
        if (fragment.weiboAccessToken.a()) {
            // 保存Token
            AccessTokenKeeper.saveToken(fragment.activity,
                    fragment.weiboAccessToken);
            // WeiboLoginTask2 reads index 0 as openId and index 1 as accessToken, so keep this
            // order.
            String[] params = new String[] {
                    fragment.weiboAccessToken.b(),
                    fragment.weiboAccessToken.c() };
            // The new task replaces any earlier task reference held by the fragment.
            fragment.weiboLoginTask = new WeiboLoginTask2(fragment);
            fragment.weiboLoginTask.execute(params);
        } else {
            fragment.showTip("验证出错,登录失败!");
        }
    }

    /**
     * Called when the authorization fails.
     */
    @Override
    public final void b() {
        fragment.showTip("微博登录失败");
    }
}
