/*
 * Runnable that sends the typed comment on activity.currentContent to Constant.addHomeCommentUrl
 * as a signed POST. It reports to the activity's handler by code: 100 on success, 101 with the
 * server's msg, and 102 when there is no response or the JSON is unreadable.
 * activity.currentContent and UserUtil.currentUser must be set before it runs.
 */
package com.zallalin.wanwan.activity.circle;

import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PostCommentTask implements Runnable {
	final QuanZiHomeActivity2 activity;
	
	PostCommentTask(QuanZiHomeActivity2 activity,String commentContent){ this.activity = activity;
		this.content = commentContent;
	}
	
	private final String content;

	@Override
	public final void run() {
		String url = Constant.addHomeCommentUrl;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nid", activity.currentContent.getId());
		params.put("nuserid",activity.currentContent.getUserId());
		params.put("nname", activity.currentContent.getUserName());
		params.put("userid", UserUtil.currentUser.getUserId());
		params.put("name", UserUtil.currentUser.getName());
		params.put("content", content);
		// cotid is sent only when the item's title is non-empty.
		if(!TextUtils.isEmpty(activity.currentContent.title)){
			params.put("cotid", activity.currentContent.title);
		}

		String result = CommonUtil.sendSignedPostRequest(url, params);
		if (result == null || "".equals(result)) {
			activity.handler.sendEmptyMessage(102);
		} else {
			try {
				JSONObject jo = new JSONObject(result);
				// Only the code "1000" counts as success; a reply that lacks msg throws
				// JSONException and so also ends as 102.
				if("1000".equals(jo.getString("code"))){
					activity.handler.sendEmptyMessage(100);
				}else{
					String message = jo.getString("msg");
					activity.handler.sendMessage(activity.handler.obtainMessage(101, message));
				}
			} catch (JSONException e) {
				activity.handler.sendEmptyMessage(102);
			}
		}
		
	}

}
