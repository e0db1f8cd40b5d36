package com.sina.weibo.sdk.auth.a;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.c;

/**
 * Stand-in of Weibo's SsoHandler under its obfuscated name (package a, class a): no Weibo app is
 * installed and no web sign-in is offered, so a(listener) tells the listener that the sign-in
 * failed (b()); a(requestCode, resultCode, data) has no answer to hand on.
 */
public class a {
    private final Context context;
    private final AuthInfo authInfo;

    public a(Context context, AuthInfo authInfo) {
        this.context = context;
        this.authInfo = authInfo;
    }

    public void a(c listener) {
        if (listener != null) {
            listener.b();
        }
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
