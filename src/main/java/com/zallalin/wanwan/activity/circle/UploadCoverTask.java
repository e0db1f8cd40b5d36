/*
 * Runnable that uploads the picture at picPath and saves the returned URL as the circle's coverpic
 * with a signed POST to Constant.releaseCoterieUrl. It reports to the activity's handler: 0 with
 * the URL on code 1000, and 1 with the server's msg for any other code. If any step throws, it
 * sends 2.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class UploadCoverTask implements Runnable {
	final QuanZiHomeActivity2 activity;
	
	UploadCoverTask(QuanZiHomeActivity2 activity,String path){ this.activity = activity;
		this.picPath = path;
	}
	
	private final String picPath;

	@Override
	public final void run() {
		try {
			String	oldCoverUrl = CommonUtil.uploadImage(picPath);

			String url = Constant.releaseCoterieUrl;

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", activity.quanziId);
			params.put("userid", UserUtil.currentUser.getUserId());
			params.put("coverpic", oldCoverUrl);

			String result = CommonUtil.sendSignedPostRequest(url, params);
			BaseHttpResult baseResult = BaseHttpResult.fromJson(result);
			if (baseResult.getCode() == 1000) {
				activity.handler.sendMessage(activity.handler.obtainMessage(0, oldCoverUrl));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(1, baseResult.getMsg()));
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}		
	}

}
