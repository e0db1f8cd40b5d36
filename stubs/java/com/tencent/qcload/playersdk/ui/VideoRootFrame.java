package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of Tencent's video player view: a blank frame that plays nothing. It keeps the videos
 * it is given and its listeners; it never changes state and is never full screen.
 */
public class VideoRootFrame extends FrameLayout {
    private final List<VideoInfo> videos = new ArrayList<VideoInfo>();
    private PlayerListener listener;
    private UiChangeInterface fullScreenHandler;

    public VideoRootFrame(Context context) {
        super(context);
    }

    public VideoRootFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setToggleFullScreenHandler(UiChangeInterface handler) {
        this.fullScreenHandler = handler;
    }

    public void play(List<VideoInfo> videos) {
        this.videos.clear();
        if (videos != null) {
            this.videos.addAll(videos);
        }
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    public void release() {
        videos.clear();
    }

    public boolean isFullScreen() {
        return false;
    }
}
