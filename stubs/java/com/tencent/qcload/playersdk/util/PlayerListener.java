package com.tencent.qcload.playersdk.util;

/** Stand-in of Tencent's video player state listener. */
public interface PlayerListener {
    void onStateChanged(int state);

    void onError(Exception e);
}
