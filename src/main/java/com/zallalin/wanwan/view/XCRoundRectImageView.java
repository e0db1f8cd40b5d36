/*
 * ImageView that makes its corners look round by painting over them. Each draw renders the normal
 * image into an offscreen bitmap, fills the area outside a quarter-ellipse at every enabled corner
 * with a solid color, and copies the bitmap to the real canvas. The corner radii, the fill color
 * and which corners are rounded come from XML attributes or from defaults, and the setters can
 * change them later. The corners are covered with that color rather than made transparent, so they
 * show as solid color against whatever lies behind the view.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zallalin.wanwan.R;

public class XCRoundRectImageView extends ImageView {

    /**
     * The default of 5 is multiplied by screen density only when the view is built without an
     * attribute set.
     */
    private int radiusX = 5;
    private int radiusY = 5;

    private boolean topLeftRound = true;
    private boolean topRightRound = true;
    private boolean bottomLeftRound = true;
    private boolean bottomRightRound = true;

    /**
     * 0 means unset, and draw then uses white.
     */
    private int fillColor = 0;

    private Paint fillPaint;
    private Paint xferPaint;

    public XCRoundRectImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.XCRoundRectImageView);
            // Attributes are read by fixed index into the XCRoundRectImageView styleable. Indexes
            // 0 and 1 are the radii, 2 is the fill color, and 3 to 6 are the top-left, top-right,
            // bottom-right and bottom-left corners.
            radiusX = style.getDimensionPixelSize(0, radiusX);
            radiusY = style.getDimensionPixelSize(1, radiusY);
            topLeftRound = style.getBoolean(3, true);
            topRightRound = style.getBoolean(4, true);
            bottomRightRound = style.getBoolean(5, true);
            bottomLeftRound = style.getBoolean(6, true);
            // Without the attribute, the fill color defaults to the
            // rounded_image_view_stroke_color resource.
            fillColor = style.getColor(2, context.getResources().getColor(R.color.rounded_image_view_stroke_color));
            style.recycle();
        } else {
            // The compound assignment truncates back to int, so at density 1.5 the default 5
            // becomes 7 pixels.
            float density = context.getResources().getDisplayMetrics().density;
            radiusX *= density;
            radiusY *= density;
        }


    }

    /**
     * The change takes effect on the next draw; this method doesn't call invalidate itself.
     */
    public final void setFillColor(int color) {
        this.fillColor = color;
    }

    /**
     * Same as setFillColor.
     */
    public final void setColor(int color) {
        setFillColor(color);
    }

    /**
     * Always turns both top corners on. Only the bottom two follow the arguments: rightEdge sets
     * bottom-right and leftEdge sets bottom-left. No redraw is requested.
     */
    public final void setBottomCorners(boolean rightEdge, boolean leftEdge) {
        topLeftRound = true;
        topRightRound = true;
        bottomRightRound = rightEdge;
        bottomLeftRound = leftEdge;
    }

    @Override
    public void draw(Canvas canvas) {
        // The paints are rebuilt on every draw, so a new fill color shows on the next frame.
        fillPaint = new Paint();
        if (fillColor == 0) {
            fillPaint.setColor(Color.WHITE);
        } else {
            fillPaint.setColor(fillColor);
        }

        fillPaint.setAntiAlias(true);
        xferPaint = new Paint();
        // A null xfermode means the bitmap is copied with normal source-over blending.
        xferPaint.setXfermode(null);

        // The view must have nonzero width and height here, because Bitmap.createBitmap rejects
        // zero sizes. The image goes into this bitmap so the corners can be painted over it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        super.draw(canvas2);

        Path path;
        // Each corner path runs along the two view edges to the corner and back along a quarter of
        // the ellipse that is 2·radiusX by 2·radiusY, closing a wedge that is filled solid. With a
        // radius of 10, the top-left wedge is the 10 by 10 square at the origin minus the quarter
        // circle inside it.
        if (topLeftRound) {
            path = new Path();
            path.moveTo(0, radiusY);
            path.lineTo(0, 0);
            path.lineTo(radiusX, 0);
            // Starting at the oval's top point (-90 degrees) and sweeping -90 goes
            // counterclockwise to its left point, which is 0,radiusY, where the path began.
            path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
            path.close();
            canvas2.drawPath(path, fillPaint);
        }
        if (topRightRound) {
            path = new Path();
            path.moveTo(getWidth(), radiusY);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() - radiusX, 0);
            path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
            path.close();
            canvas2.drawPath(path, fillPaint);
        }
        if (bottomLeftRound) {
            path = new Path();
            path.moveTo(0, getHeight() - radiusY);
            path.lineTo(0, getHeight());
            path.lineTo(radiusX, getHeight());
            path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);
            path.close();
            canvas2.drawPath(path, fillPaint);
        }
        if (bottomRightRound) {
            path = new Path();
            path.moveTo(getWidth() - radiusX, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - radiusY);
            path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
            path.close();
            canvas2.drawPath(path, fillPaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, xferPaint);
        // The offscreen bitmap is freed right after copying, since a new one is made on each draw.
        bitmap.recycle();
    }

}
