/*
 * Reacts when a bottom tab is selected. Index 0 calls TabShopFragment2.noOp and logs an All_Home
 * analytics event. Index 3 saves mine_red_point as "1", refreshes the mine red point and logs
 * All_Me. On any tab other than 1, a visible search input in the wanQuan fragment is hidden.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.adapter.OnTabSelectListener;
import com.zallalin.wanwan.util.CacheUtils;
import com.umeng.analytics.MobclickAgent;

final class HomeTabSelectListener implements OnTabSelectListener {
	final HomeTabActivity activity;

	HomeTabSelectListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int index) {
		new StringBuilder("Extra---- ").append(index)
				.append(" checked!!! ").toString();
		if (index == 0) {
			TabShopFragment2.noOp();
			MobclickAgent.onEvent(
					this.activity.getApplicationContext(), "All_Home");
		} else {
			if (index == 3) {
				// 我的页发现小红点
				CacheUtils.saveConfig(activity, "mine_red_point", "1");
				HomeTabActivity.updateMineRedPoint();
				MobclickAgent.onEvent(
						this.activity.getApplicationContext(), "All_Me");
			}
		}
		if (index != 1 && this.activity.wanQuanFragment != null
				&& this.activity.wanQuanFragment.inputVisible) {
			this.activity.wanQuanFragment.hideSearch();
		}
	}
}
