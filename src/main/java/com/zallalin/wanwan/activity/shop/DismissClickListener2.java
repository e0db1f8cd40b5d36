/*
 * Closes the activity's managerPopup on click, the same action as CancelClickListener2.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

	final ReservSeatWithSetActivity activity;

	DismissClickListener2(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.managerPopup.dismiss();
	}
}
