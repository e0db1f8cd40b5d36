/*
 * Maps the clicked view to a tab index and forwards it to the adapter's pageListener: tab_1 gives
 * 0, tab_2 gives 1, and any other id gives 2.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.R;

final class InterestCircleTabClickListener implements OnClickListener {

	final InterestCircleAdapter adapter;

	InterestCircleTabClickListener(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		int index = 2;
		if (id == R.id.tab_1) {
			index = 0;
		} else if (id == R.id.tab_2) {
			index = 1;
		}
		if (adapter.pageListener != null) {
			adapter.pageListener.onPositionClick(index);
		}
	}
	
}
