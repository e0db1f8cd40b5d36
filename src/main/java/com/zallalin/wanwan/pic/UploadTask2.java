/*
 * Does the same work for MoreUserPicNewActivity: it uploads each path in list order and copies
 * img_url, width and height of every non-empty reply into the activity just before calling
 * updateGraph. When done it posts 0 to the activity's handler.
 */
package com.zallalin.wanwan.pic;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Uploads each picture (Constant.UPLOAD_IMG_URL) and adds it to the user's album (updateGraph),
 * then reports 0 to the screen's handler, or 1 on failure.
 */
final class UploadTask2 implements Runnable {
	final MoreUserPicNewActivity activity;
	private final List<String> paths;

	UploadTask2(MoreUserPicNewActivity activity, List<String> paths) {
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public void run() {
		try {
			for (String path : paths) {
				String body = CommonUtil.uploadFile(new File(path), Constant.UPLOAD_IMG_URL, "filename");
				// A null or empty reply skips that picture without failing the batch, so 0 can
				// follow with fewer pictures added.
				if (body != null && !"".equals(body)) {
					JSONObject graph = new JSONObject(body);
					activity.imgUrl = graph.getString("img_url");
					activity.width = graph.getString("width");
					activity.height = graph.getString("height");
					activity.updateGraph();
				}
			}
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
