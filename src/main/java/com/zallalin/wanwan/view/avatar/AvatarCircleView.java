/*
 * ImageView that paints its drawable as a circle inside a white ring. Each onDraw turns the
 * drawable into a bitmap, taking it straight from a BitmapDrawable and rasterising any other kind.
 * It scales that bitmap to the canvas and paints it through a clamped BitmapShader. onMeasure sets
 * innerSize from the width minus a border on each side, and onDraw takes the radius from
 * innerSize, so drawing depends on an earlier measure.
 */
package com.zallalin.wanwan.view.avatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zallalin.wanwan.util.CommonUtil;

public class AvatarCircleView extends ImageView {

    private Paint bitmapPaint;
    private Paint borderPaint;
    private Bitmap bitmap;
    private BitmapShader shader;
    /**
     * Diameter of the image circle: the measured width minus twice borderWidth.
     */
    private int innerSize;

    /**
     * Measured height minus both borders, read back only when a later height is not exact.
     */
    private int innerHeight;
    /**
     * Ring thickness in pixels, from CommonUtil.dpToPx(context, 1.0F).
     */
    private int borderWidth;

    public AvatarCircleView(Context context) {
        super(context);
        init(context);
    }

    public AvatarCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderWidth = CommonUtil.dpToPx(context, 1.0F);

        borderPaint = new Paint();
        if (borderPaint != null) {
            borderPaint.setColor(Color.WHITE);
        }
        invalidate();
        borderPaint.setAntiAlias(true);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) drawable;
            if (d != null) {
                bitmap = d.getBitmap();
            }
        } else {
            // A non-bitmap drawable is rasterised at its intrinsic size on each draw, or at the
            // view's size when it has no intrinsic size.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
            drawable.draw(canvas1);
        }
        if (bitmap != null) {
            // The shader samples the bitmap stretched over the whole canvas without keeping its
            // aspect ratio, so the circle shows whatever part lies under it.
            Bitmap bm = Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false);
            shader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
            // Example: an exact width of 50 with a 2 px border gives innerSize 46 and radius 23,
            // so the ring has radius 25 centred at (25, 25) and spans the full width.
            int radius = innerSize / 2;
            // White ring first, then the image circle inside it
            canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius + borderWidth, borderPaint);
            canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width that is not exact falls back to the previous innerSize plus both borders, so a
        // first measure with innerSize still 0 yields just twice borderWidth.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = innerSize + borderWidth * 2;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = innerHeight + borderWidth * 2;
        }

        // Recomputed on every measure, so innerSize always follows the latest width.
        innerSize = width - borderWidth * 2;
        innerHeight = height - borderWidth * 2;
        setMeasuredDimension(width, height);
    }
}
