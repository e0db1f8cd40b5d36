/*
 * Holds one star of StartView: its position, the rectangle it is drawn in, a touch rectangle that
 * also covers the spacing after the star, and the StarLevel that chooses which of the view's three
 * shared drawables is painted.
 */
package com.zallalin.wanwan.view.shop;

import android.graphics.Canvas;
import android.graphics.Rect;

final class StarItem {

	final StartView view;

	private int index;
	private Rect layoutBounds;
	private Rect touchBounds;
	private StarLevel level;
	
	public StarItem(StartView startView, int index) {
		this.view = startView;
		this.index = index;
		layoutBounds = new Rect();
		touchBounds = new Rect();
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final void setLayoutBounds(int left, int right, int h) {
		layoutBounds.set(left, 0, right, h);
	}
	
	/**
	 * Bounds are set on the shared drawable right before each draw, because all five stars reuse
	 * the same three drawables. The level must be set first, and StartView does so through
	 * setRating during init.
	 */
	public final void drawStar(Canvas canvas) {
		int index = level.getValue();
		if (index == StarLevel.FULL.getValue()) { //满星
			view.fullDrawable.setBounds(layoutBounds);
			view.fullDrawable.draw(canvas);
		} else if (index == StarLevel.HALF.getValue()) { //半星
			view.halfDrawable.setBounds(layoutBounds);
			view.halfDrawable.draw(canvas);
		} else if (index == StarLevel.EMPTY.getValue()) { // 空心
			view.emptyDrawable.setBounds(layoutBounds);
			view.emptyDrawable.draw(canvas);
		}
	}

	public final void setLevel(StarLevel level) {
		this.level = level;
	}
	
	public final boolean hitTest(int x, int y) {
		return touchBounds.contains(x, y);
	}

	public final void setTouchBounds(int left, int right, int bottom) {
		touchBounds.set(left, 0, right, bottom);
	}

}
