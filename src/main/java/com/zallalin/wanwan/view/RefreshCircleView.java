package com.zallalin.wanwan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.wanwan.R;

/**
 * state 0 turns the icon by the pull progress, state 1 spins it continuously, and state 2 draws it
 * still.
 */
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

	public final void setProgress(int paramInt) {
		state = 0;
		progress = paramInt;
		postInvalidate();
	}
	public final void showStaticIcon()
	  {
	    // No invalidate here, so the change appears at the next redraw.
	    state = 2;
	  }

	@Override
	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		drawable.setBounds(0, 0, circleSize - 2, circleSize - 2);
		paramCanvas.save();
		if (state == 0) {
			// Progress 100 is one full counter-clockwise turn.
			paramCanvas.rotate(-(1.0F * progress / 100.0F * 360.0F), circleSize / 2, circleSize / 2);
			drawable.draw(paramCanvas);
			rotationAngle = 0;
		} else if (state == 1) {
			// It adds 25 degrees every 33 ms, about 758 degrees per second, and keeps going until
			// state changes.
			rotationAngle += rotateStep;
			paramCanvas.rotate(rotationAngle, circleSize / 2, circleSize / 2);
			drawable.draw(paramCanvas);
			postInvalidateDelayed(33L);
		} else if (state == 2) {
			drawable.draw(paramCanvas);
		}
		paramCanvas.restore();
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
		// The view is forced square at its measured width.
		circleSize = getMeasuredWidth();
		setMeasuredDimension(circleSize, circleSize);
	}
}
