/*
 * Runs on the UI handler after the delete request and shows the result message as a tip. When the
 * server answered 1000, it also broadcasts interest_content_broadcast with the content id under
 * broadcast_interest_content_id, then leaves the screen through onBackPressed.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

import com.zallalin.wanwan.api.BaseHttpResult;

/**
 * 删除兴趣内容结果Runnable
 */
final class InterestContentDeleteResult implements Runnable {

	private final String message;

	private final BaseHttpResult result;

	final InterestContentDeleteThread parent;

	InterestContentDeleteResult(InterestContentDeleteThread parent, String message, BaseHttpResult result) {
		this.parent = parent;
		this.message = message;
		this.result = result;
	}

	@Override
	public final void run() {
		this.parent.activity.showTip(this.message);
		if (result != null && result.getCode() == 1000) {
			Intent broadcast = new Intent();
			broadcast.setAction("interest_content_broadcast");
			broadcast.putExtra("broadcast_interest_content_id", parent.activity.contentId);
			parent.activity.sendBroadcast(broadcast);
			parent.activity.onBackPressed();
		}
	}
}
