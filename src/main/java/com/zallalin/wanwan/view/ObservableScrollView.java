/*
 * A ScrollView that reports its vertical scroll offset to a single ValueCallback2 each time the
 * scroll position changes. The three setters store into the same field, so the last one called
 * wins, and passing null stops the reports.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private ValueCallback2 callback;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setCallback(ValueCallback2 callback) {
		this.callback = callback;
	}

	public final void setScrollListener(ValueCallback2 callback) {
		this.callback = callback;
	}

	public final void setScrollViewListener(ValueCallback2 callback) {
		this.callback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callback != null) {
			// Only t, the new top offset, is forwarded; the horizontal and old positions are
			// dropped.
			callback.onValueChanged(t);
		}
	}

}
