/*
 * Adds a fixed left gap before each theme card after the first.
 */
package com.zallalin.wanwan.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ThemeSpacingDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	final WanQuanThemeLayout layout;

	public ThemeSpacingDecoration(final WanQuanThemeLayout layout, final int space) {
		this.layout = layout;
		spacing = space;
	}

	/**
	 * With spacing 8, the card at position 0 gets no offset and cards at 1, 2 and onward get 8 px
	 * on their left; other edges stay unchanged.
	 */
	@Override
	public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
			final RecyclerView.State state) {
		// Every item except the first gets a left gap
		if (parent.getChildPosition(view) != 0)
			outRect.left = spacing;
	}

}
