/*
 * Handles a tap on a banner image. It logs a Home_Content analytics event, maps the stored
 * position onto the adapter's real list with position % realCount, and opens the item's action
 * pair through HomeActionUtil.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.util.HomeActionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class HomeBannerClickListener implements OnClickListener {

	private final int position;

	final HomeBannerAdapter adapter;

	HomeBannerClickListener(HomeBannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity.getApplicationContext(),
				"Home_Content");
		HomeItem item = adapter.items.get(position % adapter.realCount);
		// A null or non-clickable item stops the tap here, but only after the event above has been
		// logged.
		if (item == null || !item.isClickable()) {
			return;
		}
		List<Action> actions = HomeActionUtil.buildActions(item);
		// openAction takes the first two built actions, so lists with fewer than two are ignored.
		if (actions == null || actions.size() < 2) {
			return;
		}
		HomeActionUtil.openAction(adapter.activity, actions.get(0),
				actions.get(1));
	}

}
