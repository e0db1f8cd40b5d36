/*
 * Posted to the description view so it runs after layout, when the line count is known. A
 * description longer than five lines caps the scroll view at 130dp, and a shorter one keeps its
 * layout.
 */
package com.zallalin.wanwan.view.shop;

import android.view.ViewGroup;

import com.zallalin.wanwan.util.CommonUtil;

final class ContentHeightAdjuster implements Runnable {

	final OrderDetailDialog dialog;

	ContentHeightAdjuster(OrderDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (this.dialog.descView.getLineCount() > 5) {
			ViewGroup.LayoutParams layoutParams = dialog.scrollView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = CommonUtil.dpToPx(dialog.getContext(), 130F);
			dialog.scrollView.setLayoutParams(layoutParams);
		}
	}
}
