package com.hyphenate;

/** Small working replacement of Hyphenate's EMConnectionListener. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
