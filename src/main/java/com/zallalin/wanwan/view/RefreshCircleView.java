/*
 * Draws the icon_pull_load drawable in a square view in one of three states: 0 turns it
 * counterclockwise by progress, where 100 is a full turn; 1 spins it 25 degrees per draw and
 * schedules the next draw 33 ms later; 2 draws it unturned. setProgress, startRotating and
 * showStaticIcon select the state.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.wanwan.R;

public class RefreshCircleView extends View{
	private Paint paint;

	private int state = 0;
	private int progress;
	private int rotateStep = 25;
	private int rotationAngle;
	private int circleSize;

	private Drawable drawable;
	
	public RefreshCircleView(Context context) {
		super(context);
		initResources();
	}
	
	public RefreshCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
	}
	
	public RefreshCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources();
	}
	
	private void initResources() {
		paint = new Paint();
		paint.setAntiAlias(true);
		drawable = getResources().getDrawable(
				R.drawable.icon_pull_load);
	}

	public final void startRotating() {
		state = 1;
		postInvalidate();
	}

	public final void setProgress(int newProgress) {
		state = 0;
		progress = newProgress;
		postInvalidate();
	}
	/**
	 * Requests no redraw, so the static icon appears on the next draw.
	 */
	public final void showStaticIcon()
	  {
	    state = 2;
	  }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawable.setBounds(0, 0, circleSize - 2, circleSize - 2);
		canvas.save();
		if (state == 0) {
			canvas.rotate(-(1.0F * progress / 100.0F * 360.0F), circleSize / 2, circleSize / 2);
			drawable.draw(canvas);
			// Resets the spin angle so the next spin starts from upright.
			rotationAngle = 0;
		} else if (state == 1) {
			rotationAngle += rotateStep;
			canvas.rotate(rotationAngle, circleSize / 2, circleSize / 2);
			drawable.draw(canvas);
			postInvalidateDelayed(33L);
		} else if (state == 2) {
			drawable.draw(canvas);
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces the view square using the measured width, which also sizes the drawable in
		// onDraw.
		circleSize = getMeasuredWidth();
		setMeasuredDimension(circleSize, circleSize);
	}
}
