package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * After the screen is gone: the compressed copies made for the upload are deleted.
 */
final class OrderCommentCleanupRunnable implements Runnable {

	final OrderCommentActivity activity;

	OrderCommentCleanupRunnable(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CommonUtil.clearDirectory(activity, Constant.formatsDir, false);
	}
}
