package com.zallalin.wanwan.view.clicktext;

/**
 * Told when a MyClickableSpan is clicked.
 */
public interface SpanClickListener {
	void onSpanClicked();
}
