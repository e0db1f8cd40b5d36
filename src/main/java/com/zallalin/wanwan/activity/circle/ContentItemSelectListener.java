/*
 * Content click listener that records the tapped item and its position on the activity, then posts
 * message 1001 after 400 ms. HomeMessageHandler answers 1001 by showing the input panel.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.adapter.home.OnContentClickListener;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;

final class ContentItemSelectListener implements OnContentClickListener {
	final QuanZiHomeActivity2 activity;
	
	ContentItemSelectListener(QuanZiHomeActivity2 activity){ this.activity = activity;
		
	}

	@Override
	public final void onContentClick(int posX, InterestCircleContent content) {
		// Stored as clickY, which HomeMessageHandler's message 8 uses to compute the scroll.
		activity.clickY = posX;
		activity.currentContent = content;
		activity.handler.sendEmptyMessageDelayed(1001, 400);
		
	}

}
