package com.zallalin.wanwan.view;

import android.os.SystemClock;
import android.view.ViewGroup;

/**
 * Animates the zoom container back to the header size, reposting itself once per frame.
 */
final class ZoomResetRunner implements Runnable {
    final PullToZoomListView listView;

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

    /**
     * startTime holds the 200 ms duration, and lastTime holds the start moment. Example: bottom
     * 600 with headerHeight 400 gives startScale 1.5.
     */
    public final void start() {
        lastTime = SystemClock.uptimeMillis();
        startTime = 200L;
        startScale = (float) listView.zoomContainer.getBottom()
            / listView.headerHeight;
        finished = false;
        listView.post(this);
    }

    @Override
    public final void run() {
        // cancel() takes effect on the next frame, because every run checks finished first.
        if (!finished && (startScale > 1.0D)) {
            float f1 = ((float) SystemClock.uptimeMillis() - lastTime)
                    / startTime;
            // The scale moves from startScale to 1. At f1 = 1 the ease-out gives exactly 1, so f2
            // becomes 1 and the loop stops.
            float f2 = startScale
                    - (startScale - 1.0F)
                    * PullToZoomListView.interpolator
                            .getInterpolation(f1);
            ViewGroup.LayoutParams localLayoutParams = listView.zoomContainer
                    .getLayoutParams();
            if (f2 > 1.0F) {
                localLayoutParams.height = listView.headerHeight;
                if (listView.scaleWidth)
                    localLayoutParams.width = listView.headerWidth;
                localLayoutParams.height = (int) (listView.headerHeight * f2);
                if (listView.scaleWidth)
                    localLayoutParams.width = (int) (f2 * listView.headerWidth);
                listView.zoomContainer.setLayoutParams(localLayoutParams);
                // Reposting continues only while the scale is still above 1.
                listView.post(this);
            } else {
                finished = true;
            }
        }
    }
}
