/*
 * Draws one filled circle, centred 20 dp from the left edge at half height, which grows after
 * startExpandAnimation and shrinks after startShrinkAnimation. Each onDraw takes one step and
 * invalidates again while animating. After each frame, the listener is told whether the radius has
 * passed two thirds of the width.
 */
package com.zallalin.wanwan.view.shop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

/** 首页顶部动画
 *
 */
public class HomeTitleAnimView extends View {

	/**
	 * Calls the super constructor
	 *
	 * @param context
	 */
	public HomeTitleAnimView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Calls the super constructor
	 *
	 * @param context
	 * @param attrs
	 */
	public HomeTitleAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Calls the super constructor
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public HomeTitleAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		radiusOffset = CommonUtil.dpToPx(context, 20);
		paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.shop_header_background));
	}

	public final void startExpandAnimation() {
		animating = true;
		phase = 1;
		radius = 0;
		invalidate();
	}
	private boolean animating = false;

	// Stops any animation and clears the circle
	public final void reset() {
		animating = false;
		phase = 0;
		radius = 0;
		invalidate();
	}

	public final void setAnimationListener(OnToggleListener toggleListener) {
		this.animationListener = toggleListener;
	}

	public final void startShrinkAnimation() {
		animating = true;
		// Shrinking starts from the current radius and does not reset it.
		phase = 2;
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (phase == 1) {
			// The end check runs before the growth step, so the frame that reaches maxRadius still
			// adds one more step before drawing stops.
			if (radius >= maxRadius) {
				animating = false;
			}
			// Between a sixth and a third of the width, speed resets to width/30 and acceleration
			// grows by 10 each frame. At width 1080 that starts past 180 px with speed 36.
			if (radius > stepThreshold) {
				speed = viewWidth/5;
				acceleration = acceleration + 50;
			} else if (radius > stepThreshold/2) {
				speed = viewWidth/30;
				acceleration = acceleration + 10;
			}
			// Below a sixth of the width, speed grows only by the initial acceleration: at width
			// 1080, speed 2 and acceleration 2/3 give radii 2.67, 6 and 10 on the first frames.
			// Past a third (360), speed resets to 216 and acceleration grows by 50 each frame.
			speed = speed + acceleration;
			radius += speed;
		} else if (phase == 2) {
			// The first shrink frame subtracts the speed left over from the expansion, and later
			// frames use a tenth of the width, 108 px at width 1080.
			radius -= speed;
			if (radius <= 0) {
				animating = false;
			}
			speed = viewWidth/10;
		}
        canvas.save();
        canvas.drawCircle(centerX , centerY, radius, paint);
        canvas.restore();
		if (animating) {
			invalidate();
		}
		// setAnimationListener must be called before the first draw, because this call has no null
		// check.
		animationListener.onToggle(radius > stepThreshold*2);
	}
	private float speed;
	private float acceleration;
	private int phase;
	private int stepThreshold;
	private int maxRadius;
	private float radius;
	private Paint paint;
	private int viewHeight, viewWidth;
	private int centerX, centerY;
	private int radiusOffset;
	private OnToggleListener animationListener;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        this.setMeasuredDimension(viewWidth, viewHeight);
        // maxRadius is the view's diagonal, so the circle covers the whole view once it reaches
        // it. Speed uses integer division (width/400), and each new measure resets speed and
        // acceleration.
        maxRadius = (int) Math.sqrt(Math.pow(viewHeight, 2) + Math.pow(viewWidth, 2));
        centerX = radiusOffset;
        centerY = viewHeight/2;
        speed = viewWidth/400; 
        acceleration = speed/3;
        stepThreshold = viewWidth/3;
	}
}
