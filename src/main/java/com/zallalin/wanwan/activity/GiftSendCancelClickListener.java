package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "取消" in the confirm dialog: the dialog closes and no friend stays chosen.
 */
final class GiftSendCancelClickListener implements View.OnClickListener {

	final ZallalinGiftSendActivity activity;

	GiftSendCancelClickListener(ZallalinGiftSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissProgressDialog();
		activity.friend = null;
	}
}
