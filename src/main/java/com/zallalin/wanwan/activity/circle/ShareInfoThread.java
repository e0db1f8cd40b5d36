/*
 * Started by ShareInfoTask, it loads the circle's sharePic through the activity's imageLoader into
 * qrBitmap, and only after that sends message 1 to the activity's handler.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.bean.interest.Wanquan;

final class ShareInfoThread extends Thread {
	final ShareInfoTask task;
	private final Wanquan wanquan;

	ShareInfoThread(ShareInfoTask task2, Wanquan wanquan2) {
		task = task2;
		wanquan = wanquan2;
	}

	@Override
	public void run() {
		task.activity.qrBitmap = task.activity.imageLoader.loadBitmap(wanquan.sharePic);
		task.activity.handler.sendEmptyMessage(1);
	}
}
