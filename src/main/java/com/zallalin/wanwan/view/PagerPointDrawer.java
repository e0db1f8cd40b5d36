/*
 * Paints one page-indicator dot for PagerPointView. The dot keeps its own rectangle and a
 * highlighted flag, and draws one of the owner's two drawables into that rectangle.
 */
package com.zallalin.wanwan.view;

import android.graphics.Canvas;
import android.graphics.Rect;

final class PagerPointDrawer {
	private int index;
	private Rect bounds;
	private boolean highlighted;
	final PagerPointView owner;

	public PagerPointDrawer(PagerPointView owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	/**
	 * Top is always 0. This must run before drawHighlight, because bounds starts as null.
	 */
	public final void setBounds(int left, int right, int bottom) {
		this.bounds = new Rect(left, 0, right, bottom);
	}

	/**
	 * The flag chooses the drawable; nothing is drawn when the chosen one is null.
	 */
	public final void drawHighlight(Canvas canvas) {
		if (this.highlighted) {
			if (this.owner.normalDrawable != null) {
				this.owner.normalDrawable.setBounds(this.bounds);
				this.owner.normalDrawable.draw(canvas);
			}
		} else if (this.owner.selectedDrawable != null) {
			this.owner.selectedDrawable.setBounds(this.bounds);
			this.owner.selectedDrawable.draw(canvas);
		}
	}

	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
}
