/*
 * Each time the adapter reports a package change, rebinds the activity's packages list through
 * bindPackageList.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.adapter.shop.OnPackageChangedListener;

final class ReservSeatAdapterListener implements OnPackageChangedListener {

	final ReservSeatWithSetActivity activity;

	ReservSeatAdapterListener(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPackageChanged() {
		ReservSeatWithSetActivity.bindPackageList(activity, activity.packages);
	}
}
