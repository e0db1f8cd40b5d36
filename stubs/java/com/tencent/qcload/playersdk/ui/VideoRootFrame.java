package com.tencent.qcload.playersdk.ui;

/** Stand-in of Tencent's video player view: a blank frame that plays nothing. */
public class VideoRootFrame extends android.widget.FrameLayout {
}
