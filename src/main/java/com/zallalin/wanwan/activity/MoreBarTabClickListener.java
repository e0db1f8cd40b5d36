/*
 * Routes a tap on a category tab to the activity's selectCategory, with the tapped index.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.adapter.OnCityClickListener;

final class MoreBarTabClickListener implements OnCityClickListener {
	final MoreBarActivity activity;

	MoreBarTabClickListener(MoreBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCityClick(int index) {
		activity.selectCategory(index);
	}
}
