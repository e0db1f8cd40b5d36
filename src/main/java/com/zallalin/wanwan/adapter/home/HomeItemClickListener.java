/*
 * Opens the action of a home list row. The item is looked up by the position captured at bind
 * time, HomeActionUtil builds its action list, and the first two actions go to openAction. A null
 * item or fewer than two actions ends the click without effect.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.util.HomeActionUtil;

import java.util.List;

final class HomeItemClickListener implements OnClickListener {

	private final int position;

	final HomeItemAdapter adapter;

	HomeItemClickListener(HomeItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		HomeItem item = adapter.getItem(position);
		if (item == null) {
			return;
		}
		List<Action> actions = HomeActionUtil.buildActions(item);
		if (actions == null || actions.size() < 2) {
			return;
		}
		HomeActionUtil.openAction(adapter.activity, actions.get(0),
				actions.get(1));
	}
}
