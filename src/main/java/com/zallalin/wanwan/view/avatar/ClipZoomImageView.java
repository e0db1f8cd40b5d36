/*
 * ImageView that lets the user pan and pinch-zoom an image behind a fixed crop frame, then cut out
 * the frame's pixels. The first global layout that finds a drawable derives verticalPadding from
 * the frame, picks a starting scale, centres the image through scaleMatrix and sets the zoom
 * limits from that scale. Touches go first to a GestureDetector for double taps, then to a
 * ScaleGestureDetector and a drag that follows the pointers' centroid. Each change runs
 * checkBorder before the matrix is applied, and getClipBitmap draws the view and crops the frame.
 */
package com.zallalin.wanwan.view.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * While this is set, double taps are ignored, so zoom animations do not overlap.
	 */
	boolean isAutoScale;

	int animationDelay = 15;

	/**
	 * Static, like maxScale, so every instance shares the value set by the most recent first
	 * layout.
	 */
	static float midScale = 2.0f;

	float minScale = 1.0f;

	private static float maxScale = 4.0f;

	private float horizontalPadding;
	private float verticalPadding;

	private int ratioWidth;
	private int ratioHeight;

	private boolean isFirstLayout = true;

	/**
	 * Scratch array that getScale reuses for Matrix.getValues.
	 */
	private final float[] matrixValues = new float[9];

	final Matrix scaleMatrix;

	private float lastX;
	private float lastY;
	/**
	 * Set back to 0 on up or cancel, so the next down restarts the drag origin.
	 */
	private int lastPointerCount;
	private boolean isCanDrag;
	private int touchSlop;

	public ClipZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scaleMatrix = new Matrix();
		init(context);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleMatrix = new Matrix();
		init(context);
	}

	public ClipZoomImageView(Context context) {
		super(context);
		scaleMatrix = new Matrix();
		init(context);
	}

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new ZoomDoubleTapListener(this);

	/**
	 * Scaling in this class is uniform, so the X scale stands for both axes.
	 */
	final float getScale() {
		scaleMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * The drawable's intrinsic bounds mapped through scaleMatrix into view coordinates; the
	 * rectangle is empty when there is no drawable.
	 */
	private RectF getMatrixRectF() {
		final Matrix matrix = scaleMatrix;
		final RectF rect = new RectF();
		final Drawable d = getDrawable();
		if (null != d) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	final void checkBorder() {
		RectF rect = getMatrixRectF();

		float deltaX = 0;
		float deltaY = 0;

		int width = getWidth();
		int height = getHeight();

		// Keep the image covering the clip frame on each axis it spans
		if (rect.width() + 0.01 >= width - 2 * horizontalPadding) {
			// Example: with padding 5 and the image's left edge at 12, deltaX is -7. The 0.01
			// absorbs float rounding when the image and frame widths match.
			if (rect.left > horizontalPadding) {
				deltaX = -rect.left + horizontalPadding;
			}
			if (rect.right < width - horizontalPadding) {
				deltaX = width - horizontalPadding - rect.right;
			}
		}
		if (rect.height() + 0.01 >= height - 2 * verticalPadding) {
			if (rect.top > verticalPadding) {
				deltaY = -rect.top + verticalPadding;
			}
			if (rect.bottom < height - verticalPadding) {
				deltaY = height - verticalPadding - rect.bottom;
			}
		}

		scaleMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Draws only this view, so the border overlay, a sibling view, is not in the result. Example:
	 * a 400x600 view with padding 5 and verticalPadding 105 yields a 390x390 bitmap taken from (5,
	 * 105).
	 */
	public final Bitmap getClipBitmap() {
		Bitmap originalBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		draw(new Canvas(originalBitmap));
		int cutWidth = (int) (getWidth() - horizontalPadding * 2);
		int cutHeight = (int) (getHeight() - verticalPadding * 2);
		return Bitmap.createBitmap(originalBitmap, (int) horizontalPadding,
				(int) verticalPadding, cutWidth, cutHeight);
	}

	/**
	 * The first global layout reads this value, so it must be set before then.
	 */
	public final void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	public final void setRatio(int width, int height) {
		ratioWidth = width;
		ratioHeight = height;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if (isFirstLayout) {
			Drawable d = getDrawable();
			// Returning here leaves isFirstLayout set, so a later layout that has a drawable runs
			// the setup again.
			if (null == d) {
				return;
			}

			// Example: a 400x600 view with padding 5 gives a 390 square frame and verticalPadding
			// 105, while a ratio of 3 to 2 gives a frame height of 260 and verticalPadding 170.
			verticalPadding = (getHeight() - (getWidth() - 2 * horizontalPadding)) / 2;

			if (ratioWidth != 0 && ratioHeight != 0) {
				float verticalHeight = (getWidth() - 2 * horizontalPadding) * ratioHeight / ratioWidth;
				verticalPadding = (getHeight() - verticalHeight) / 2;
			}

			int width = getWidth();
			int height = getHeight();

			int bitmapWidth = d.getIntrinsicWidth();
			int bitmapHeight = d.getIntrinsicHeight();


			float scale = 1.0f;

			// A bitmap larger than the frame on both axes keeps scale 1. Example: a 200x300 bitmap
			// under a 390x390 frame is smaller on both axes, so the scale is max(1.95, 1.3) =
			// 1.95.
			if (bitmapWidth < getWidth() - 2 * horizontalPadding
					&& bitmapHeight > getHeight() - 2 * verticalPadding) {
				scale = (getWidth() * 1.0f - 2 * horizontalPadding)
						/ bitmapWidth;
			}
			if (bitmapHeight < getHeight() - 2 * verticalPadding
					&& bitmapWidth > getWidth() - 2 * horizontalPadding) {
				scale = (getHeight() * 1.0f - 2 * verticalPadding)
						/ bitmapHeight;
			}
			if (bitmapWidth < getWidth() - 2 * horizontalPadding
					&& bitmapHeight < getHeight() - 2 * verticalPadding) {
				float scaleX = (getWidth() * 1.0f - 2 * horizontalPadding)
						/ bitmapWidth;
				float scaleY = (getHeight() * 1.0f - 2 * verticalPadding)
						/ bitmapHeight;

				scale = Math.max(scaleX, scaleY);
			}

			// Pinch zoom stays between minScale and maxScale, and double tap switches between
			// midScale and minScale.
			minScale = scale;
			midScale = scale * 2;
			maxScale = scale * 4;

			scaleMatrix.postTranslate((width - bitmapWidth) / 2,
					(height - bitmapHeight) / 2);
			scaleMatrix.postScale(scale, scale, getWidth() / 2,
					getHeight() / 2);

			setImageMatrix(scaleMatrix);
			isFirstLayout = false;
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();

		if (getDrawable() == null) {
			return true;
		}


		// Example: with scale 3.8, maxScale 4 and factor 1.1 the result would be 4.18, so the
		// factor is clamped to about 1.053 and the scale lands on 4.
		if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
			if (scaleFactor * scale < minScale)
				scaleFactor = minScale / scale;
			if (scaleFactor * scale > maxScale)
				scaleFactor = maxScale / scale;
			scaleMatrix.postScale(scaleFactor, scaleFactor,
					detector.getFocusX(), detector.getFocusY());
			checkBorder();
			setImageMatrix(scaleMatrix);
		}
		return true;

	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// A double tap that the gesture detector consumes skips the scale detector and the drag
		// code for this event.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		scaleDetector.onTouchEvent(event);

		float x = 0, y = 0;
		final int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;

		// A change in finger count restarts the drag from the new centroid
		if (pointerCount != lastPointerCount) {
			isCanDrag = false;
			lastX = x;
			lastY = y;
		}

		lastPointerCount = pointerCount;

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// dx and dy are the centroid's step since the previous event.
			float dx = x - lastX;
			float dy = y - lastY;
			if (!isCanDrag && Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop) {
				isCanDrag = true;
			}

			if (isCanDrag && getDrawable() != null) {
				RectF rectF = getMatrixRectF();
				// An axis where the image is no larger than the frame is not panned.
				if (rectF.width() <= getWidth() - 2 * horizontalPadding) {
					dx = 0;
				}
				if (rectF.height() <= getHeight() - 2 * verticalPadding) {
					dy = 0;
				}

				scaleMatrix.postTranslate(dx, dy);
				checkBorder();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			lastPointerCount = 0;
			break;
		}
		default:

			break;
		}
		return true;
	}

}
