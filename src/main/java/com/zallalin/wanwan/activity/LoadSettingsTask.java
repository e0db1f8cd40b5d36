package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Measures the photo and formats cache directories off the UI thread and hands the size, as text
 * in MB, to the handler as message 1.
 */
final class LoadSettingsTask implements Runnable {

	final ZallalinSettingActivity activity;

	LoadSettingsTask(ZallalinSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		long size = 0L;
		for (String dir : new String[] { Constant.photoDir, Constant.formatsDir }) {
			File file = new File(dir);
			if (file.isDirectory()) {
				size += CommonUtil.getFolderSize(file);
			}
		}
		String text = new DecimalFormat("0.00").format(size / 1024.0 / 1024.0) + "MB";
		activity.handler.sendMessage(activity.handler.obtainMessage(1, text));
	}
}
