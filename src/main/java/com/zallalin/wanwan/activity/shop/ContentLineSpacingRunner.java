/*
 * Runnable for the content detail screen that sets the text view's line spacing multiplier to 1.2
 * when the text wraps onto several lines and to 1.0 otherwise.
 */
package com.zallalin.wanwan.activity.shop;

import android.widget.TextView;

final class ContentLineSpacingRunner implements Runnable {

	final ShopGoodContentDetailActivity activity;
	private final TextView textView;

	ContentLineSpacingRunner(ShopGoodContentDetailActivity activity,
			TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	public final void run() {
		// getLineCount returns 0 before layout, which lands in the 1.0 branch.
		if (textView.getLineCount() > 1) {
			textView.setLineSpacing(0, 1.2f);
		} else {
			textView.setLineSpacing(0, 1.0f);
		}
	}

}
