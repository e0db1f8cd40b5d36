/*
 * Animates SwipeZoomInScrollView's zoomView back to its base size. startBounce posts this runnable
 * only when the view is taller than baseHeight, recording the starting height ratio. Each run
 * scales width and height toward the base over 200 ms and reposts itself. It keeps locked true
 * until the scale reaches 1, then clears it.
 */
package com.zallalin.wanwan.view;

import android.os.SystemClock;
import android.view.ViewGroup;

final class ZoomBackRunnable implements Runnable {
    final SwipeZoomInScrollView scrollView;

    private long startTime;

    private long duration;

    private float startScale;

    ZoomBackRunnable(SwipeZoomInScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void startBounce() {
        ViewGroup.LayoutParams layoutParams = scrollView.zoomView
                .getLayoutParams();
        if (layoutParams.height > scrollView.baseHeight) {
            startScale = (layoutParams.height / scrollView.baseHeight);
            startTime = SystemClock.uptimeMillis();
            duration = 200L;
            scrollView.post(this);
        }
    }

    @Override
    public final void run() {
        float fraction = ((float) SystemClock.uptimeMillis() - startTime)
                / duration;
        // With startScale 1.5 and an interpolation of 0.5, scale is 1.25, so the view becomes 1.25
        // times baseHeight tall.
        float scale = startScale
                - (startScale - 1.0F)
                * SwipeZoomInScrollView.interpolator.getInterpolation(fraction);
        ViewGroup.LayoutParams layoutParams = scrollView.zoomView
                .getLayoutParams();
        // Once the scale is 1 or less, no resize or repost happens, so the loop ends and scrolling
        // unlocks.
        if (scale > 1.0F) {
            scrollView.locked = true;
            layoutParams.height = (int) (scrollView.baseHeight * scale);
            layoutParams.width = (int) (scale * scrollView.baseWidth);
            scrollView.zoomView.setLayoutParams(layoutParams);
            scrollView.post(this);
        } else {
            scrollView.locked = false;
        }
    }
}
