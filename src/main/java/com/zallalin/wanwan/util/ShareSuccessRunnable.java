/*
 * Shows a short fixed toast on the ShareUtil's activity, then hands that ShareUtil's shareCallback
 * to ShareUtil.notifyShareSuccess.
 */
package com.zallalin.wanwan.util;

import android.widget.Toast;

final class ShareSuccessRunnable implements Runnable {
	ShareSuccessRunnable(ShareUtil.BaseUiListener baseUiListener) {
		listener = baseUiListener;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.shareUtil.activity, "\u5206\u4EAB\u6210\u529F", Toast.LENGTH_SHORT)
			.show();
		ShareUtil.notifyShareSuccess(listener.shareUtil.shareCallback);
	}

	final ShareUtil.BaseUiListener listener;
}
