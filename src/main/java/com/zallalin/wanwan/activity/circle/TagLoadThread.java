/*
 * Background thread that fetches tags with the argument "1" and posts them to the activity's
 * handler as message 2, which starts the selected state marking.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.util.UserUtil;

final class TagLoadThread extends Thread {

	TagLoadThread(CircleTagEditActivity2 tagEditActivity) {
		activity = tagEditActivity;
	}

	@Override
	public final void run() {
		super.run();
		activity.handler.sendMessage(activity.handler.obtainMessage(
				2, UserUtil.fetchTags("1")));
	}

	private final CircleTagEditActivity2 activity;
}
