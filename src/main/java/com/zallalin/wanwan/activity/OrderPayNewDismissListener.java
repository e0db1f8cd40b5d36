/*
 * Click listener that closes payConfirmDialog without paying, leaving canPay and the page as they
 * were.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayNewDismissListener implements android.view.View.OnClickListener {
	final OrderPayNewActivity activity;

	OrderPayNewDismissListener(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.payConfirmDialog.dismiss();
	}
}
