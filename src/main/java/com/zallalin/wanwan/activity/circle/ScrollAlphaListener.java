/*
 * Fades the activity's content view with the header height, where alpha is (cur - min) / (max -
 * min). With min 100 and max 300, a height of 200 gives 0.5.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.view.home.OnCountChangeListener;

final class ScrollAlphaListener implements OnCountChangeListener {
	
	final QuanZiHomeActivity activity;
	
	ScrollAlphaListener(QuanZiHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCountChanged(int curHeight, int maxHeight) {
		activity.contentView
				.setAlpha((curHeight - activity.minHeight + 0.0f)
						/ (maxHeight - activity.minHeight));
	}
	
}
