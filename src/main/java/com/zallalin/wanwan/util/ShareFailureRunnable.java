/*
 * Shows a short fixed toast on the activity held by the listener's ShareUtil and does nothing
 * else.
 */
package com.zallalin.wanwan.util;

import android.widget.Toast;

final class ShareFailureRunnable implements Runnable {
	ShareFailureRunnable(ShareUtil.BaseUiListener baseUiListener) {
		listener = baseUiListener;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.shareUtil.activity, "\u5206\u4EAB\u5931\u8D25", Toast.LENGTH_SHORT)
			.show();
	}

	final ShareUtil.BaseUiListener listener;
}
