/*
 * Custom view that draws a numeric keypad and turns touches into VerifyKeyListener calls.
 * onMeasure builds a 4-by-3 grid of VerifyKeyCell circles, and onDraw paints the first ten of them
 * plus a wide rounded button labelled ICONTEXT at the bottom right. onDraw also computes the
 * button's touch rectangle. onTouchEvent pairs each ACTION_DOWN with its ACTION_UP, so a callback
 * fires only when the finger goes down and comes up on the same target.
 */
package com.beldedor.wanwan.shanghu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class VerifyKeyboradView extends View{
	// text color
	public static int TEXT_COLOR = Color.BLACK;
	/**
	 * These colors are public and static, so VerifyKeyCell.draw reads them and a change affects
	 * every keypad; OVERLAY_COLOR marks a pressed digit circle, and NORMAL_COLOR or PRESSED_COLOR
	 * fill the wide button.
	 */
	public static int LIGHT_COLOR = Color.WHITE;
	public static int NORMAL_COLOR = Color.parseColor("#41ACFD");
	public static int PRESSED_COLOR= Color.parseColor("#0085E8");
	public static int OVERLAY_COLOR= Color.parseColor("#11000000");
	// padding of keyboard
	private static float PADDING = 7.5f;	
	private int keyPadding;
	private int keySize;
	private int keyGap;	
	private static final String ICONTEXT = "验   券";
	private Drawable icon;
	private  Context context;
	private boolean disabled;
	private boolean pressed;
	/**
	 * Both paints are shared with the cells, so each draw sets the paint color before using it.
	 */
	TextPaint textPaint= new TextPaint();
	Paint paint = new Paint();
	private Rect bounds;
	private Rect touchBounds;
	/**
	 * The value -1 means the press started on the wide button, -2 means it started on neither the
	 * button nor a digit, and 0 or more is the index of the cell hit on press.
	 */
	private int pressedIndex;
	private List<VerifyKeyCell> keys = new ArrayList<VerifyKeyCell>();
	private VerifyKeyListener keyListener;
	
	public VerifyKeyboradView(Context context) {
		super(context);
		bounds = new Rect();
		touchBounds = new Rect();
		initView(context);
	}
	public VerifyKeyboradView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bounds = new Rect();
		touchBounds = new Rect();
		initView(context);		
	}

	public VerifyKeyboradView(Context context, AttributeSet attrs,  int defStyle) {
		super(context, attrs, defStyle);
		bounds = new Rect();
		touchBounds = new Rect();
		initView(context);		
	}
	private void initView(Context context){
		this.context  = context;
		keyPadding = CommonUtil.dpToPx(this.context, PADDING);	
		icon = getResources().getDrawable(
				R.drawable.verify_key_ico);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,30,getResources().getDisplayMetrics()));	
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(LIGHT_COLOR);
		
	}
	private boolean isTouchOnKey(float x, float y){
		return touchBounds.contains((int) x, (int) y);
	}
	public final void setKeyListener(VerifyKeyListener listener){
		this.keyListener = listener;
	}
	public final void setDisabled(boolean disabled){
		this.disabled = disabled;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//get key background and content
		for(int i=0;i< keys.size();i++){
			// Cells 10 and 11 sit under the wide button, so they are never drawn or hit-tested.
			if(i > 9){
				continue;
			}
			keys.get(i).draw(canvas);
		}
		// The button spans from the left of column 1 to the right of column 2 in row 3. For
		// example, with width 400 and keyPadding 15, keySize is 92 and keyGap 23, which gives left
		// 153, right 360, top 345 and bottom 437.
		int touchBoundsleft = keyPadding + keyGap * 2+ keySize * 1;
		int touchBoundsright = keyPadding + (keyGap+keySize)*3;
		int touchBoundstop = (keyGap + keySize) * 3;
		int touchBoundsbottom = keyGap*3 + keySize*4;
		// touchBounds is only set here, so until the first draw it is empty and touches never
		// count as hitting the button.
		touchBounds.set(touchBoundsleft, touchBoundstop, touchBoundsright, touchBoundsbottom);
		int centerX  = (touchBoundsright - touchBoundsleft)/2 + touchBoundsleft;
		int centerY = (touchBoundsbottom - touchBoundstop)/2+touchBoundstop;
		canvas.save();
		if(pressed){
			paint.setColor(PRESSED_COLOR);
		}else{
			paint.setColor(NORMAL_COLOR);
		}
		RectF rectF = new RectF();
		rectF.set(touchBoundsleft, touchBoundstop, touchBoundsright, touchBoundsbottom);
		// Using half the height as the corner radius gives the button fully rounded ends.
		canvas.drawRoundRect(rectF, (touchBoundsbottom - touchBoundstop)/2.0f,(touchBoundsbottom - touchBoundstop)/2.0f, paint);
		canvas.restore();
		canvas.save();
		// draw text
		float textWidth = textPaint.measureText(ICONTEXT);
		textPaint.setColor(LIGHT_COLOR);
		Paint.FontMetrics fm = textPaint.getFontMetrics(); 
		float textHeight = fm.descent - fm.ascent;
		canvas.drawText(ICONTEXT, centerX - (textWidth / 2), centerY + (textHeight / 3), textPaint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// keySize is a quarter of the inner width, so three keys plus four quarter-key gaps fit
		// across it. With width 400 and keyPadding 15, keySize is 92 and keyGap is 23.
		keySize = (width - 2 * keyPadding) / 4;
		keyGap = keySize /4;
		int index = 0;
		// Clearing the list first stops a second measure pass from adding duplicate cells; it also
		// drops any pressed state.
		keys.clear();
		for(int r  = 0 ; r < 4; r++)
		{
			for(int c = 0; c < 3; c++ )
			{
				VerifyKeyCell key = new VerifyKeyCell(this, index);
				// Each column has a gap on its left, and each row below the first has a gap above
				// it. In the example, column 0 runs from 38 to 130 and row 3 runs from 345 to 437.
				int left = keyPadding + keyGap * (c+1) + keySize * c;
				int right = keyPadding + (keyGap+keySize)*(c+1);
				int top = (keyGap + keySize) * r;
				int bottom = keyGap*r + keySize*(r+1);
				key.setBounds(left, top , right, bottom);
				keys.add(key);
				index++;
			}
		}
		setMeasuredDimension(width, height);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While disabled, every event is consumed with no state change and no callback.
		if(disabled){
			return true;   
		}
		float x = event.getX();
		float y = event.getY();		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(isTouchOnKey(x, y)){
				pressed = true;
				pressedIndex = -1;
			}else{
				pressed = false;
				pressedIndex = -2;
			}
			for(int i= 0 ; i< keys.size();i++){
				if(i> 9){
					continue;
				}
				VerifyKeyCell key = keys.get(i);
				// Hit-testing every cell also resets their pressed flags, so only the cell under
				// the finger shows the overlay.
				if(key.hitTest(x, y)){
					pressedIndex = key.getIndex();
				}
			}
			invalidate();
			break;
		// Move events only redraw; press states stay as they were at ACTION_DOWN.
		case MotionEvent.ACTION_MOVE:
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Lifting on the button calls onDelete only if the press began there, and it then
			// falls through to the digit loop. If the press began on a digit, that cell is
			// released and handling stops.
			if(isTouchOnKey(x, y)){
				pressed = false;
				if(pressedIndex == -1){
					if(keyListener != null){
						keyListener.onDelete();
					}
				}else{
					if(pressedIndex >= 0 && keys.size() > pressedIndex){
						keys.get(pressedIndex).release();
					}
					invalidate();
					break;
				}
			}else{
				pressed = false;
			}
			for(int i= 0 ; i< keys.size();i++){
				if(i> 9){
					continue;
				}
				VerifyKeyCell key = keys.get(i);
				if(key.hitTest(x, y)){
					// A digit fires only when the cell under the lift matches the cell hit on
					// press; for example, index 4 sends "5" and index 9 sends "0".
					if(pressedIndex == key.getIndex()){
						//click on actived key					 
						int c = key.getIndex() + 1;
						if(c > 9){
							c = 0;
						}
						if(keyListener != null){
							keyListener.onInput(new StringBuilder(String.valueOf(c)).toString());
						}
					}
					key.release();
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			// Cancel releases every cell, including the two that are never drawn.
			for(int i= 0 ; i< keys.size();i++){
				keys.get(i).release();
			}
			invalidate();
			break;
		}
		
		return true;
	}

}
