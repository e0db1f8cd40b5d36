/*
 * Five-star rating bar whose rating runs on a 0 to 10 scale, two points per star. setRating maps
 * the rating to a StarLevel for each StarItem and redraws, and onMeasure splits the width into
 * five cells for drawing and touch. While the view is enabled, a press on a cell sets the rating
 * to that star's whole value.
 */
package com.zallalin.wanwan.view.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallalin.wanwan.R;

import java.util.ArrayList;
import java.util.List;

public class StartView extends View {

	private int starSpacing;
	private List<StarItem> starItems;
	Drawable fullDrawable;
	Drawable halfDrawable;
	Drawable emptyDrawable;
	private float rating;
	private int measuredHeight;
	private int measuredWidth;
	/**
	 * Starts false, so touches are ignored until setEnabled(true) is called.
	 */
	private boolean enabled;

	public StartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public StartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StartView);
		starSpacing = (int) typedArray.getDimension(0, 0);
		typedArray.recycle();
		starItems = new ArrayList<StarItem>();
		for(int i=0;i<5;i++){
			StarItem item = new StarItem(this, i);
			starItems.add(item);
		}
		 fullDrawable = getResources().getDrawable(2130838142);
		 halfDrawable = getResources().getDrawable(2130838143);
		 emptyDrawable = getResources().getDrawable(2130838141);
		setRating(0);
	}
	
	public final float getRating() {
		return rating;
	}

	public final void setRating(float rating) {
		this.rating = rating;
		
		for (StarItem item : starItems) {
			int i = item.getIndex();
			
			// Star i is empty when rating <= 2i, half when the rating is strictly between 2i and
			// 2i+2, and full otherwise. Rating 5 gives stars 0 and 1 full, star 2 half, and stars
			// 3 and 4 empty.
			if (this.rating <= i * 2) { // 空星
				item.setLevel(StarLevel.EMPTY);
			} else if (this.rating > i * 2 && this.rating < (i+1)*2) { //填充一半
				item.setLevel(StarLevel.HALF);
			} else { //实星
				item.setLevel(StarLevel.FULL);
			}
		}
		
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (StarItem item : starItems) {
			item.drawStar(canvas);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();
		setMeasuredDimension(measuredWidth, measuredHeight);
		
		// Adding the spacing before dividing makes the last star's drawn edge meet the right side.
		// Width 200 and spacing 10 give 42px cells: star 0 is drawn over 0 to 32 and star 4 over
		// 168 to 200, while each touch area spans its whole 42px cell.
		int width = (measuredWidth + starSpacing) / 5;
		int height = measuredHeight;
		for (StarItem item : starItems) {
			int index = item.getIndex();
			item.setLayoutBounds(index * width, (index+1)*width - starSpacing, height);
			item.setTouchBounds(index*width, (index + 1)*width, height);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && enabled) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			for (StarItem item : starItems) {
				if (item.hitTest(x, y)) {
					// Pressing star index 2 sets rating 6, so touches only ever give whole stars;
					// a press outside every cell is still consumed.
					rating = (item.getIndex() + 1)*2;
					final float convertRating = rating;
					setRating(convertRating);
					break;
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.enabled = enabled;
	}
}
