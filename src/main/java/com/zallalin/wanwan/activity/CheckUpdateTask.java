package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * 清理缓存: empties the photo and formats cache directories off the UI thread, then posts
 * message 2 to the handler.
 */
final class CheckUpdateTask implements Runnable {

	final ZallalinSettingActivity activity;

	CheckUpdateTask(ZallalinSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CommonUtil.clearDirectory(activity, Constant.photoDir, false);
		CommonUtil.clearDirectory(activity, Constant.formatsDir, false);
		activity.handler.sendEmptyMessage(2);
	}
}
