package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Stand-in of Weibo's auth listener interface (obfuscated name c): a(Bundle) done, a() cancelled, b() failed. */
public interface c {
    void a(Bundle values);

    void a();

    void b();
}
