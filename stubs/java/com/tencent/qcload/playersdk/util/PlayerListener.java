package com.tencent.qcload.playersdk.util;

/** Stand-in of Tencent's video player state listener. */
public interface PlayerListener {
}
