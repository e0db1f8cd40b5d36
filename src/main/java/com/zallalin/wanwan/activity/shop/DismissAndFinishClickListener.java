/*
 * Click handler that dismisses the timeout dialog and then finishes the order confirmation
 * activity.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

final class DismissAndFinishClickListener implements View.OnClickListener {
	final ShopOrderConfirmActivity activity;

	DismissAndFinishClickListener(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.timeoutDialog.dismiss();
		activity.finish();
	}
}
