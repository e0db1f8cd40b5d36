/*
 * Click listener that does nothing but finish the OrderPayActivity it was built with.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayFinishClickListener implements android.view.View.OnClickListener {
	final OrderPayActivity activity;

	OrderPayFinishClickListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
