package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "赠送" in the confirm dialog: the gift order goes to the chosen friend.
 */
final class GiftSendSendClickListener implements View.OnClickListener {

	final ZallalinGiftSendActivity activity;

	GiftSendSendClickListener(ZallalinGiftSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissProgressDialog();
		activity.requestGiftSend(activity.giftOrderId);
	}
}
