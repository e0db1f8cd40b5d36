package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.bean.interest.InterestCircleDetail;

/**
 * Posted to the header once it is laid out: loads the circle's background image off the main
 * thread (HomeBackgroundLoader), which then sets it on the header.
 */
final class HeaderDetailRunnable implements Runnable {

	final InterestCircleHomeActivity activity;
	private final InterestCircleDetail detail;

	HeaderDetailRunnable(InterestCircleHomeActivity activity, InterestCircleDetail detail) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void run() {
		new Thread(new HomeBackgroundLoader(activity, detail)).start();
	}
}
