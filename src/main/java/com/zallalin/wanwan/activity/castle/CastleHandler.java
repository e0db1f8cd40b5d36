/*
 * Applies the counts on the handler's thread, storing them on the activity before writing them to
 * the views.
 */
package com.zallalin.wanwan.activity.castle;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the diamond and box counts that CastleRefreshThread fetched (message 0).
 */
final class CastleHandler extends Handler {
	final MyGiftCastleActivity activity;

	CastleHandler(MyGiftCastleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// arg1 (diamonds) fills countView; arg2 (boxes) fills both balanceView and the header
			// count.
			activity.totalCount = msg.arg1;
			activity.boxCount = msg.arg2;
			activity.countView.setText(String.valueOf(activity.totalCount));
			activity.balanceView.setText(String.valueOf(activity.boxCount));
			activity.headerCountView.setText(String.valueOf(activity.boxCount));
		}
	}
}
