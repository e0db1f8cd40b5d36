package com.zallalin.wanwan.activity;

import android.os.Handler;

/**
 * The notice screen's handler. The notices come with the intent, so nothing posts work to it.
 */
final class NoticeHandler extends Handler {

	final NoticeActivity activity;

	NoticeHandler(NoticeActivity activity) {
		this.activity = activity;
	}
}
