/*
 * Animates PullToZoomListView's zoomContainer from its stretched size back to headerHeight. start
 * records the start moment and the starting scale, then posts this runnable. Each run sets the
 * height, and the width when scaleWidth is true, then reposts itself. The loop ends when the scale
 * reaches 1 or cancel sets finished.
 */
package com.zallalin.wanwan.view;

import android.os.SystemClock;
import android.view.ViewGroup;

final class ZoomResetRunner implements Runnable {
    final PullToZoomListView listView;

    /**
     * Starts true, meaning idle. Because run checks it before every frame, cancel stops the loop
     * at the next post.
     */
    boolean finished;

    long lastTime;

    long startTime;

    float startScale;

    ZoomResetRunner(PullToZoomListView listView) {
        this.listView = listView;
        finished = true;
    }

    public final void cancel() {
        finished = true;
    }

    public final void start() {
        lastTime = SystemClock.uptimeMillis();
        // startTime holds the 200 ms animation length used to divide the elapsed time, while
        // lastTime holds the start moment.
        startTime = 200L;
        // A bottom of 600 with headerHeight 400 gives startScale 1.5. At 1 or below, run does
        // nothing.
        startScale = (float) listView.zoomContainer.getBottom()
            / listView.headerHeight;
        finished = false;
        listView.post(this);
    }

    @Override
    public final void run() {
        if (!finished && (startScale > 1.0D)) {
            float fraction = ((float) SystemClock.uptimeMillis() - lastTime)
                    / startTime;
            // The scale moves from startScale to 1. At fraction = 1 the ease-out gives exactly 1, so scale
            // becomes 1 and the loop stops.
            float scale = startScale
                    - (startScale - 1.0F)
                    * PullToZoomListView.interpolator
                            .getInterpolation(fraction);
            ViewGroup.LayoutParams layoutParams = listView.zoomContainer
                    .getLayoutParams();
            if (scale > 1.0F) {
                layoutParams.height = listView.headerHeight;
                if (listView.scaleWidth)
                    layoutParams.width = listView.headerWidth;
                layoutParams.height = (int) (listView.headerHeight * scale);
                if (listView.scaleWidth)
                    layoutParams.width = (int) (scale * listView.headerWidth);
                listView.zoomContainer.setLayoutParams(layoutParams);
                listView.post(this);
            } else {
                finished = true;
            }
        }
    }
}
