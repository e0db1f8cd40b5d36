/*
 * Runnable that asks the server for the current user's Daren state and reports it to TabMoreFm's
 * handler. It sends message 1 with the state string when the response code is 1000 and its info
 * parses as JSON, and otherwise empty message 0. It blocks until the POST returns.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import org.json.JSONObject;

final class MoreFmStateTask implements Runnable {
	
	final TabMoreFm fragment;
	
	MoreFmStateTask(TabMoreFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The user id goes in the query string and the POST body is empty. currentUser is
		// dereferenced here, so it must be set before run is called.
		String url = Constant.getDarenByIdUrl + "?userid=" + UserUtil.currentUser.getUserId();
		String jsonString = CommonUtil.sendPostRequest(url, "");
		BaseHttpResult result = BaseHttpResult.fromJson(jsonString);
		
		if(result.getCode() == 1000) {
			try {
				JSONObject jsonObject = new JSONObject(result.getInfo());
				// A missing "state" key gives the empty string, which the handler's code-1 branch
				// does not match.
				String winString = CommonUtil.getJsonString(jsonObject, "state", "");
				
				fragment.handler.sendMessage(fragment.handler.obtainMessage(1, winString));
			}
			catch(Exception e) {
				fragment.handler.sendEmptyMessage(0);
			}
		}
		else {
			fragment.handler.sendEmptyMessage(0);
		}
	}

}
