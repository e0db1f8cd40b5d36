/*
 * Fetches the tag list off the main thread by passing an empty string to UserUtil.fetchTags, then
 * hands the list to the label handler as message 2.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

final class LoadLabelsThread extends Thread {
	final ZallalinEditUserLabelsActivity activity;

	LoadLabelsThread(final ZallalinEditUserLabelsActivity zallalinEditUserLabelsActivity) {
		this.activity = zallalinEditUserLabelsActivity;
	}

	public final void run() {
		super.run();
		List arrayList = UserUtil.fetchTags("");
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, arrayList));
	}
}
