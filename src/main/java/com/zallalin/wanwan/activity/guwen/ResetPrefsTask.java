/*
 * Deletes the photo and formats directories through CommonUtil.deleteFile, passing false as its
 * third argument each time.
 */
package com.zallalin.wanwan.activity.guwen;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class ResetPrefsTask implements Runnable {
	final GuWenCheckActivity activity;

	ResetPrefsTask(GuWenCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CommonUtil.deleteFile(this.activity, Constant.photoDir, false);
		CommonUtil.deleteFile(this.activity, Constant.formatsDir, false);
	}
}
