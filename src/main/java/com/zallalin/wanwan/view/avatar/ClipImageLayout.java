/*
 * Crop screen that stacks a ClipZoomImageView and a ClipImageBorderView, both filling the layout,
 * and the border is added second so it draws over the image. Both children get the same horizontal
 * padding and aspect ratio, so the overlay's frame matches the zoom view's crop area. The layout
 * passes images to the zoom view and returns the zoom view's clipped bitmap.
 */
package com.zallalin.wanwan.view.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView zoomImageView;

    private ClipImageBorderView borderView;

    private int horizontalPadding = 20;

    public ClipImageLayout(Context context) {
        super(context);
        init(context);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        LayoutParams mParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(zoomImageView, mParams);
        addView(borderView, mParams);

        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        horizontalPadding = 5;
        // Both children need the same padding, or the drawn frame and the region that is cut out
        // would differ.
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    public final Bitmap getClippedBitmap() {
        return zoomImageView.getClipBitmap();
    }

    public final void setRatio(int width, int height) {
        borderView.setRatio(width, height);
        zoomImageView.setRatio(width, height);
    }

    public final void setImageBitmap(Bitmap bm) {
        zoomImageView.setImageBitmap(bm);
    }

}
