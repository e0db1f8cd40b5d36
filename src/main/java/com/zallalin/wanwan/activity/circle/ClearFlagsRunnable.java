/*
 * Deletes files under the app's photo and formats directories through CommonUtil.deleteFile. It
 * touches no views, so it can run off the main thread.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class ClearFlagsRunnable implements Runnable {
	
	final QuanZiHomeActivity activity;
	
	ClearFlagsRunnable(QuanZiHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CommonUtil.deleteFile(activity, Constant.photoDir, false);
		CommonUtil.deleteFile(activity, Constant.formatsDir, false);
	}
	
}
