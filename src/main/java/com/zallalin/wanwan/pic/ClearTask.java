/*
 * A Runnable that passes the activity as context to CommonUtil.deleteFile for the photo and
 * formats directories, with false as given. It runs on whichever thread executes it.
 */
package com.zallalin.wanwan.pic;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Clears the photo and upload folders.
 */
final class ClearTask implements Runnable {
	final MoreUserPicNew3Activity activity;

	ClearTask(MoreUserPicNew3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CommonUtil.deleteFile(activity, Constant.PHOTO_DIRECTORY, false);
		CommonUtil.deleteFile(activity, Constant.FORMATS_DIRECTORY, false);
	}
}
