package com.zallalin.wanwan.activity.castle;

import android.view.View;

/**
 * "确定" of the exchange dialog: closes it and buys the gift with diamonds.
 */
final class ExchangeConfirmListener implements View.OnClickListener {
	final CastleGiftDetailActivity activity;

	ExchangeConfirmListener(CastleGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popDialog != null && activity.popDialog.isShowing()) {
			activity.popDialog.dismiss();
		}
		activity.loadTask = new GiftDetailTask(activity);
		activity.loadTask.execute();
	}
}
