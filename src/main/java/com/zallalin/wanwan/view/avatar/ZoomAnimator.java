package com.zallalin.wanwan.view.avatar;

/**
 * Zooms the image step by step around (x, y) until targetScale is reached, posting itself again
 * every animationDelay ms; clears isAutoScale when done.
 */
final class ZoomAnimator implements Runnable {
    static final float BIGGER = 1.07f;
    static final float SMALLER = 0.93f;

    final ClipZoomImageView zoomView;
    private final float targetScale;
    private final float x;
    private final float y;
    private final float step;

    ZoomAnimator(ClipZoomImageView zoomView, float targetScale, float x, float y) {
        this.zoomView = zoomView;
        this.targetScale = targetScale;
        this.x = x;
        this.y = y;
        this.step = zoomView.getScale() < targetScale ? BIGGER : SMALLER;
    }

    @Override
    public final void run() {
        zoomView.scaleMatrix.postScale(step, step, x, y);
        zoomView.checkBorder();
        zoomView.setImageMatrix(zoomView.scaleMatrix);

        final float scale = zoomView.getScale();
        if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
            zoomView.postDelayed(this, zoomView.animationDelay);
        } else {
            // Lands exactly on the target scale.
            final float rest = targetScale / scale;
            zoomView.scaleMatrix.postScale(rest, rest, x, y);
            zoomView.checkBorder();
            zoomView.setImageMatrix(zoomView.scaleMatrix);
            zoomView.isAutoScale = false;
        }
    }
}
