/*
 * Deletes what lies under Constant.photoDir and then Constant.formatsDir through
 * CommonUtil.deleteFile, passing false as its third argument each time.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class AlbumLoadRunnable implements Runnable {

	AlbumLoadRunnable(final QuanZiAblumActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		CommonUtil.deleteFile(activity, Constant.photoDir, false);
		CommonUtil.deleteFile(activity, Constant.formatsDir, false);
	}

	final QuanZiAblumActivity activity;
}
