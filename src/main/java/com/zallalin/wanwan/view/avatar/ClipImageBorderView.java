/*
 * Overlay for an image cropper that shades everything outside a centred frame with maskColor and
 * strokes the frame in frameColor. The frame is the view's width minus horizontalPadding on each
 * side. It is square unless setRatio gave a non-zero width and height, and then its height follows
 * that ratio.
 */
package com.zallalin.wanwan.view.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipImageBorderView extends View {

    private int horizontalPadding;
    private int ratioWidth;
    private int ratioHeight;
    private int frameColor = Color.parseColor("#FFFFFFFF");

    private float strokeWidth = 1;

    private Paint paint;
    private int frameWidth;
    private int maskColor;

    public ClipImageBorderView(Context context) {
        super(context);
        maskColor = Color.parseColor("#66000000");
        initPaint();
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = Color.parseColor("#66000000");
        initPaint();
    }

    public ClipImageBorderView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskColor = Color.parseColor("#66000000");
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public final void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        frameWidth = getWidth() - horizontalPadding * 2;
        // Example: a 400x600 view with padding 5 gives frameWidth 390 and top padding 105, and a
        // ratio of width 3 to height 2 gives frameHeight 260 and top padding 170.
        int topPadding = (getHeight() - frameWidth) / 2;
        int frameHeight = frameWidth;

        if (ratioWidth != 0 && ratioHeight != 0) {
            // Integer arithmetic multiplies before it divides, so the ratio is not truncated to
            // zero.
            frameHeight = frameWidth * ratioHeight / ratioWidth;
            topPadding = (getHeight() - frameHeight) / 2;
        }

        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);

        // Four mask rectangles: full-height strips on the left and right, then top and bottom
        // bands between them, so no area is shaded twice.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);

        canvas.drawRect(horizontalPadding + frameWidth, 0, getWidth(),
                getHeight(), paint);

        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                topPadding, paint);

        canvas.drawRect(horizontalPadding, (getHeight() - topPadding),
                getWidth() - horizontalPadding, getHeight(), paint);

        // The stroke is centred on the frame's edge, so half of it lies over the mask.
        paint.setColor(frameColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, topPadding, frameWidth
                        + horizontalPadding, frameHeight + topPadding, paint);

    }

}
