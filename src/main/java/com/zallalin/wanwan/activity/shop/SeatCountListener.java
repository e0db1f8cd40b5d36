/*
 * Records the scroll offset on ReservSeatWithSetActivity and shows topButton once the offset
 * reaches the static listHeight, hiding it again below that.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.view.ValueCallback2;

final class SeatCountListener implements ValueCallback2 {

	final ReservSeatWithSetActivity activity;

	SeatCountListener(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChanged(int currentY) {
		activity.scrollOffset = currentY;
		// Visibility is changed only when it differs. For example, with a listHeight of 600, a
		// move from 580 to 620 shows the button once.
		if (currentY >= ReservSeatWithSetActivity.listHeight) {
			if (activity.topButton.getVisibility() == View.GONE) {
				activity.topButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (activity.topButton.getVisibility() == View.VISIBLE) {
				activity.topButton.setVisibility(View.GONE);
			}
		}
	}
}
