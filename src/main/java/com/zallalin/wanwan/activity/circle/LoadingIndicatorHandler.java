/*
 * Handler that shows the scroll-to-top button on message 1 and hides it on message 0. It animates
 * only when the button's visibility actually changes.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadingIndicatorHandler extends Handler {
	final QuanZiHomeActivity2 activity;

	LoadingIndicatorHandler(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.what==1){
			// Drops any 0 still queued on this handler before a new hide is scheduled through
			// activity.scrollHandler, 2500 ms later.
			removeMessages(0);
			if(activity.scrollTopButton.getVisibility()==View.GONE){
				activity.scrollTopButton.startAnimation(activity.showAnim);
				activity.scrollTopButton.setVisibility(View.VISIBLE);
			}
			activity.scrollHandler.sendEmptyMessageDelayed(0,2500);
		}else if(msg.what==0){
			removeMessages(0);
			if(activity.scrollTopButton.getVisibility()==View.VISIBLE){
				activity.scrollTopButton.startAnimation(activity.hideAnim);
				activity.scrollTopButton.setVisibility(View.GONE);
			}
		}
	}
}
