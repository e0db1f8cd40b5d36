/*
 * A ListView measured with an effectively unbounded height, so it grows to fit every item and
 * leaves scrolling to an enclosing container.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 不滑动的ListView，完整显示所有内容
 */
public class NoScrollListView extends ListView {
	
	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Measure with the largest possible height so all items are shown.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the 30 bits MeasureSpec reserves for it,
		// because the top 2 bits hold the mode. The size here is 536870911.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
