/*
 * Click handler that closes the manager popup owned by ReservSeatWithSetActivity; it keeps no
 * state of its own.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {

	final ReservSeatWithSetActivity activity;

	CancelClickListener2(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.managerPopup.dismiss();
	}
}
