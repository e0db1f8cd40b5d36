package com.zallalin.wanwan.activity.castle;

import android.content.DialogInterface;

/**
 * When a gift dialog closes, the castle's counts are fetched again.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final MyGiftCastleActivity activity;

	DialogDismissListener(MyGiftCastleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		new CastleRefreshThread(activity).start();
	}
}
