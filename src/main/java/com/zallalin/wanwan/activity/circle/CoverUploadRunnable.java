/*
 * Uploads a new cover image, then saves its URL as the circle's cover with a signed POST and
 * reports to the activity handler. It sends message 0 with the URL on code 1000 and message 1 with
 * the server message otherwise. Any exception, including from the upload or a null current user,
 * becomes the empty message 2.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class CoverUploadRunnable implements Runnable {
	
	final QuanZiHomeActivity activity;
	private final String imagePath;
	
	CoverUploadRunnable(QuanZiHomeActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}
	
	@Override
	public final void run() {
		try {
			String imageUrl = CommonUtil.uploadImage(imagePath);
			String url = Constant.URL_UPDATE_COVER;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", activity.quanziId);
			params.put("userid", UserUtil.currentUser.getUserId());
			params.put("coverpic", imageUrl);
			
			String json = CommonUtil.sendSignedPostRequest(url, params);
			BaseHttpResult r = BaseHttpResult.fromJson(json);
			
			if (r.getCode() == 1000) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0, imageUrl));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(1, r.getMsg()));
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}
	}
	
}
