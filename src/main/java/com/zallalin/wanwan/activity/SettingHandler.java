package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 1 shows the cache size (obj) on the clear-cache row; 2 ends a cache clearing: the loading
 * dialog closes, a toast tells it and the size is measured again.
 */
final class SettingHandler extends Handler {

	final ZallalinSettingActivity activity;

	SettingHandler(ZallalinSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 1) {
			activity.clearCacheItem.setValue((String) msg.obj, null, true);
		} else if (msg.what == 2) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			CommonUtil.showToast(activity, "缓存已清理");
			activity.startBackgroundLoad();
		}
	}
}
