package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Deletes the photo, audio and video files the post screen left in the photo folder.
 */
final class ClearCacheTask implements Runnable {
	final AddDynActivity activity;

	ClearCacheTask(AddDynActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		CommonUtil.deleteFile(activity, Constant.photoDir, false);
	}
}
