package com.tencent.qcload.playersdk.util;

/** Stand-in of Tencent's VideoInfo. */
public class VideoInfo {
}
