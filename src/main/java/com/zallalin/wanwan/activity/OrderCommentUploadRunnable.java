package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Uploads the photos taken for the comment one by one, keeps their addresses comma separated
 * and their count, then posts message 1 to submit; a failed upload posts 3.
 */
final class OrderCommentUploadRunnable implements Runnable {

	final OrderCommentActivity activity;

	OrderCommentUploadRunnable(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		StringBuilder urls = new StringBuilder();
		int count = 0;
		try {
			for (String path : Bimp.paths) {
				String url = CommonUtil.uploadImage(path);
				if (count > 0) {
					urls.append(",");
				}
				urls.append(url);
				count++;
			}
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(3, "图片上传失败"));
			return;
		}
		activity.uploadedImages = urls.toString();
		activity.uploadedCount = count;
		activity.handler.sendEmptyMessage(1);
	}
}
