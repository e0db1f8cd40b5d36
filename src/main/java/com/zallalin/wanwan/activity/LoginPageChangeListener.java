/*
 * When the login pager settles on a page, sends message 100 to that page's handler, if the
 * activity's handler list has a non-null entry at that index. It then updates the tabs for the
 * index.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;

final class LoginPageChangeListener implements OnPageChangeListener {
	final LoginAndRegistActivity activity;

	LoginPageChangeListener(LoginAndRegistActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int pos) {

	}

	public final void onPageSelected(int idx) {
		if (this.activity.handlers != null
				&& this.activity.handlers.size() > idx) {
			Handler handler = this.activity.handlers.get(idx);
			if (handler != null) {
				handler.sendEmptyMessage(100);
			}
		}
		LoginAndRegistActivity.updateTabs(activity, idx);
	}
}
