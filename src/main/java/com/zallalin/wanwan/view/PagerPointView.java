/*
 * Draws a row of page indicator dots with the current one highlighted. init reads the two
 * drawables, the spacing and the dot size from XML and starts with 5 dots, and setCount replaces
 * them and requests a new layout. onMeasure sizes the view to fit the dots and gives each
 * PagerPointDrawer its horizontal position. onDraw marks the dot at selectedIndex as highlighted
 * and lets every dot draw itself.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.wanwan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播点点
 */
public class PagerPointView extends View {

	private List<PagerPointDrawer> dots = new ArrayList<PagerPointDrawer>();
	private int selectedIndex;
	private int spacing;
	Drawable selectedDrawable, normalDrawable;

	private int totalWidth;
	private int dotSize;

	public PagerPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerPointView);
		selectedDrawable = a.getDrawable(1);
		normalDrawable = a.getDrawable(0);
		spacing = (int) a.getDimension(2, 0);
		dotSize = (int) a.getDimension(3, 0);
		a.recycle();
		// Five dots exist until setCount is called.
		for (int i = 0; i < 5; i++) {
			PagerPointDrawer dot = new PagerPointDrawer(this, i);
			dots.add(dot);
		}
	}

	public final void setCount(int count) {
		if (dots != null) {
			dots.clear();
		}
		for (int i = 0; i < count; i++) {
			PagerPointDrawer dot = new PagerPointDrawer(this, i);
			dots.add(dot);
		}
		// requestLayout makes onMeasure run again, so the width and the dot bounds match the new
		// count.
		requestLayout();
	}

	public final void setPointCount(int count) {
		setCount(count);
	}

	public final void selectPoint(int index) {
		setSelectedIndex(index);
	}

	public final void setSelectedIndex(int index) {
		// Does nothing when there are no dots, for example after setCount(0).
		if (dots == null || dots.size() == 0) {
			return;
		}
		selectedIndex = index;
		if (selectedIndex > dots.size() - 1) {
			selectedIndex = dots.size();
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (dots == null || dots.size() <= 0) {
			return;
		}
		int size = dots.size();
		for (int i = 0; i < size; i++) {
			PagerPointDrawer dot = dots.get(i);
			// Every dot's highlight state is reset on each draw, so only the dot at selectedIndex
			// is highlighted.
			if (selectedIndex == i) {
				dot.setHighlighted(true);
			} else {
				dot.setHighlighted(false);
			}
			dot.drawHighlight(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no dots, the default measurement from super is kept.
		if (dots == null || dots.size() <= 0) {
			return;
		}
		int size = dots.size();
		// The width is the dots plus the gaps between them. For example, 5 dots of 10px with 6px
		// spacing give 5*10 + 4*6 = 74px, and the height is one dot size.
		totalWidth = size * dotSize + (size - 1) * spacing;
		setMeasuredDimension(totalWidth, dotSize);
		for (int i = 0; i < size; i++) {
			PagerPointDrawer dot = dots.get(i);
			// Dot i starts at (dotSize + spacing) * i and ends dotSize later; with the numbers
			// above, dot 2 spans 32 to 42. The third argument is dotSize.
			dot.setBounds((dotSize + spacing) * i, (dotSize + spacing) * i + dotSize, dotSize);
		}
	}

}
