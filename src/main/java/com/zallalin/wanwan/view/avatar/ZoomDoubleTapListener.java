/*
 * Double-tap handler for a ClipZoomImageView. Below the shared midScale it posts a ZoomAnimator
 * toward midScale, otherwise toward the view's minScale, centred on the tap point in both cases.
 * It then marks the view as auto-scaling.
 */
package com.zallalin.wanwan.view.avatar;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final ClipZoomImageView zoomView;


    ZoomDoubleTapListener(ClipZoomImageView clipZoomImageView) {
        zoomView = clipZoomImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        // A tap that arrives while an animation is running is consumed without starting another
        // one.
        if (zoomView.isAutoScale == true) {
            return true;
        }
        float x = e.getX();
        float y = e.getY();
        // Zoom in to the middle scale, or back out to the minimum scale
        if (zoomView.getScale() < ClipZoomImageView.midScale) {
            zoomView.postDelayed(new ZoomAnimator(zoomView, ClipZoomImageView.midScale, x, y),
                    zoomView.animationDelay);
            zoomView.isAutoScale = true;
        } else {
            zoomView.postDelayed(new ZoomAnimator(zoomView, zoomView.minScale, x, y),
                    zoomView.animationDelay);
            zoomView.isAutoScale = true;
        }

        return true;
    }
}
