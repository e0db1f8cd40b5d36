/*
 * Runnable for the goods detail screen that uses a 1.2 line spacing multiplier for multi-line text
 * and 1.0 for a single line.
 */
package com.zallalin.wanwan.activity.shop;

import android.widget.TextView;

final class DetailLineSpacingRunner implements Runnable {

	final ShopGoodsDetailActivity2 activity;
	private final TextView textView;

	DetailLineSpacingRunner(ShopGoodsDetailActivity2 activity,
			TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	public final void run() {
		// A view that is not laid out yet reports 0 lines and gets 1.0.
		if (textView.getLineCount() > 1) {
			textView.setLineSpacing(0, 1.2f);
		} else {
			textView.setLineSpacing(0, 1.0f);
		}
	}
}
