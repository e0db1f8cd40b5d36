package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * A gift page reports its counts as a String array in obj: the first two fill the tab titles.
 */
final class GiftActivityHandler extends Handler {

	final ZallalinGiftActivity activity;

	GiftActivityHandler(ZallalinGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj instanceof String[] && ((String[]) msg.obj).length > 1) {
			String[] counts = (String[]) msg.obj;
			activity.setTabTitles(counts[0], counts[1]);
		}
	}
}
