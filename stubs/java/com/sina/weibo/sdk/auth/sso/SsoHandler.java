package com.sina.weibo.sdk.auth.sso;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.c;

/**
 * Stand-in of Weibo's SsoHandler: no Weibo app is installed and no web sign-in is offered, so
 * authorize() tells the listener that the sign-in failed (b()); authorizeCallBack() has no answer
 * to hand on.
 */
public class SsoHandler {
    private final Context context;
    private final AuthInfo authInfo;

    public SsoHandler(Context context, AuthInfo authInfo) {
        this.context = context;
        this.authInfo = authInfo;
    }

    public void authorize(c listener) {
        if (listener != null) {
            listener.b();
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
