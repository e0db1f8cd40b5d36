package com.tencent.qcload.playersdk.util;

/** Stand-in of Tencent's VideoInfo: one source of a video. */
public class VideoInfo {
    public enum VideoType { MP4, HLS, FLV }

    public String description;
    public VideoType type;
    public String url;
}
