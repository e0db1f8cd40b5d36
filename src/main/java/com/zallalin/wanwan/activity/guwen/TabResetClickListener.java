/*
 * Resets an address picker on the DaRen check screen. It clears the selection in both address
 * fragments, restores the three tab TextViews' backgrounds and text colours, and empties the
 * activity's city and county. The first tab gets a different background from the other two.
 */
package com.zallalin.wanwan.activity.guwen;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.activity.fragment.address.FirstClassAddressFragment;
import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;

final class TabResetClickListener implements View.OnClickListener {
	final DaRenCheckActivity activity;
	private final FirstClassAddressFragment firstClassFragment;
	private final SecendClassAddressFragment secondClassFragment;
	private final TextView firstTab;
	private final TextView secondTab;
	private final TextView thirdTab;

	TabResetClickListener(DaRenCheckActivity activity,
			FirstClassAddressFragment firstClassFragment,
			SecendClassAddressFragment secondClassFragment, TextView firstTab,
			TextView secondTab, TextView thirdTab) {
		this.activity = activity;
		this.firstClassFragment = firstClassFragment;
		this.secondClassFragment = secondClassFragment;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}

	@Override
	public final void onClick(View view) {
		// Both fragment selections are cleared before the tabs are restyled, so lists and tabs
		// agree after the click.
		firstClassFragment.clearSelection();
		secondClassFragment.clearSelection();
		firstTab.setBackgroundResource(2130838360);
		firstTab.setTextColor(Color.parseColor(""));
		secondTab.setBackgroundResource(2130838359);
		secondTab.setTextColor(Color.parseColor(""));
		thirdTab.setBackgroundResource(2130838359);
		thirdTab.setTextColor(Color.parseColor(""));
		// Both values are emptied, so later reads of the activity see no city or county chosen.
		activity.city = "";
		activity.county = "";
	}
}
