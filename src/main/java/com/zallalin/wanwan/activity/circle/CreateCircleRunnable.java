/*
 * Creates an album in the fragment's circle with the given title and description through a signed
 * POST to URL_ADD_ALBUM. It reports empty message 0 to the fragment handler on code 1000 and
 * message 1 with the server text otherwise. State is sent as 0 and the background picture as
 * empty. Exceptions from the request or a null current user propagate out of run.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class CreateCircleRunnable implements Runnable {
	
	final QuanZiFm4 fragment;
	private final String title;
	private final String description;
	
	CreateCircleRunnable(QuanZiFm4 fragment, String title, String description) {
		this.fragment = fragment;
		this.title = title;
		this.description = description;
	}

	@Override
	public final void run() {
		String url = Constant.URL_ADD_ALBUM;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cotid", fragment.quanziId);
		params.put("userid", UserUtil.currentUser.getUserId());
		params.put("title", title);
		params.put("description1", description);
		params.put("state", "0");
		params.put("bgpic", "");
		
		String json = CommonUtil.sendSignedPostRequest(url, params);
		BaseHttpResult r = BaseHttpResult.fromJson(json);
		
		if (r.getCode() == 1000) {
			fragment.handler.sendEmptyMessage(0);
		} else {
			fragment.handler.sendMessage(fragment.handler.obtainMessage(1, r.getMsg()));
		}
	}
	
}
