package com.zallalin.wanwan.activity.shop;

import android.view.View;

/**
 * Only closes the free-confirm dialog. Unlike ConfirmOkListener, it leaves orderFlag alone and
 * doesn't submit.
 */
final class DismissClickListener implements View.OnClickListener {
	final ShopOrderConfirmActivity activity;

	DismissClickListener(ShopOrderConfirmActivity processActivity) {
		activity = processActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.freeConfirmDialog.dismiss();
	}
}
