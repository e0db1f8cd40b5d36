/*
 * Broadcast receiver that makes the interest-circle fragment select its first tab, index 0, on any
 * intent without reading the intent's content.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InterestRefreshReceiver extends BroadcastReceiver {
	
	final TabInterestCircleFragment2 fragment;
	
	InterestRefreshReceiver(TabInterestCircleFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.selectTab(0);
	}
}
