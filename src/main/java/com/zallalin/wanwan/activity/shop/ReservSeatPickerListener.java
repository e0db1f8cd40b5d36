/*
 * Receives the verified phone and date, stores them on ReservSeatWithSetActivity, shows the phone,
 * and may submit the reservation right away.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.view.VerifyCallback;

final class ReservSeatPickerListener implements VerifyCallback {

	final ReservSeatWithSetActivity activity;

	ReservSeatPickerListener(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVerified(String phone, String date) {
		activity.contactPhone = phone;
		activity.orderDateText = date;
		activity.phoneView.setText(phone);
		// Submission runs only when verifyPhoneFlag is false and totalCount is above zero;
		// otherwise the phone is only stored and shown.
		if (!activity.verifyPhoneFlag && activity.totalCount > 0) {
			activity.submitReservation();
		}
		if (activity.phoneDialog != null && activity.phoneDialog.isShowing()) {
			activity.phoneDialog.dismiss();
		}
		// The dialog reference is dropped on every verification, whether or not submission ran.
		ReservSeatWithSetActivity.clearPhoneDialog(activity);
	}
}
