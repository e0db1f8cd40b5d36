/*
 * Wrapping row layout for hot-search tags. onMeasure gives every child its natural size and keeps
 * View's default sizing for itself, so its own height does not grow with the number of rows.
 * onLayout places children left to right, each spacing past the previous one, and row positions
 * assume every child has the same height.
 */
package com.zallalin.wanwan.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

/** 热门搜索,自动折行
 *
 */
public class HotSearchView extends ViewGroup {

	public HotSearchView(Context context) {
		super(context);
		initView(context);
	}

	public HotSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HotSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context) {
		padding = CommonUtil.dpToPx(context, 5);
		spacing = context.getResources().getDimensionPixelSize(R.dimen.hot_search_spacing);
	}

	/* (non-Javadoc)
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		String string = "onLayout l:" + l + ",t:" + t + ",r:" + r + ",b:" + b;
		int childCount = getChildCount();
		int left = padding;
		int right = padding;
		int top = spacing;
		int bottom = spacing;
		int row = 0;
		// Children are placed left to right. When a child's right edge would pass r - l, it starts a
		// new row, and row height is taken from that child.
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int height = child.getMeasuredHeight();
			int width = child.getMeasuredWidth();
			
			// Example with padding 10, spacing 8, width 300 and 100×40 children: the first two
			// land at x 18–118 and 126–226, y 8–48. The third reaches 334 > 300, so it wraps to x
			// 18–118, y 56–96.
			right = right + width + spacing;
			bottom = row * (height + spacing) + spacing + height;
			if (right > r - l) {
				left = spacing + width;
				right = padding + left;
				top = bottom;
				bottom = top + (height + spacing);
				row++;
			}
			child.layout(right - width, bottom - height, right, bottom);
		}
		rowCount = row;
		string = "onLayout row:" + row;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring with spec 0 (UNSPECIFIED, size 0) lets each tag take its natural width, so a
		// long tag is not narrowed to fit the row.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(0, 0);
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	private int padding, spacing;
	private int rowCount;
}
