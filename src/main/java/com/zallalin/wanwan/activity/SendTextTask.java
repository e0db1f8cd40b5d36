/*
 * Runs as a Runnable whose network call blocks, so it belongs off the UI thread. It reads the
 * upload results already stored on AddDynActivity, posts them as a signed form and turns the JSON
 * reply into a handler message.
 */
package com.zallalin.wanwan.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Publishes the dynamic: the text plus whatever the upload tasks stored on the activity (image
 * URLs, voice, video). Reports to the activity's handler: 2 published, 7 with the server message,
 * 3 on any other failure.
 */
final class SendTextTask implements Runnable {
	final AddDynActivity activity;
	private final String content;

	SendTextTask(AddDynActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", UserUtil.currentUser.getId());
		params.put("content", content);
		params.put("type", activity.dynType);
		// Missing circle ids are sent as empty strings so the key is always present.
		params.put("tid", activity.circleId == null ? "" : activity.circleId);
		params.put("quanziid", activity.quanziId == null ? "" : activity.quanziId);
		// An address of "-1" is sent as empty; any other value passes through unchanged.
		params.put("address", "-1".equals(activity.currentAddress) ? "" : activity.currentAddress);
		params.put("topic", activity.selectedTag);
		params.put("time", activity.selectedTime);
		params.put("imgurl", activity.hasImages ? activity.uploadedUrls : "");
		// Voice and video keys are only added when their flags are set, with lengths and sizes
		// sent as strings.
		if (activity.hasAudio) {
			params.put("voiceurl", activity.voiceUrl);
			params.put("voicelength", String.valueOf(activity.audioLength));
			params.put("voicesize", String.valueOf(activity.voiceSizeKb));
		}
		if (activity.hasVideo) {
			params.put("videourl", activity.videoUrl);
			params.put("videopic", activity.imageUrl);
			params.put("videolength", String.valueOf(activity.videoLength));
			params.put("videosize", String.valueOf(activity.videoSize));
		}
		String result = CommonUtil.sendSignedPostRequest(Constant.SERVER + "dyn!addDyn.htm", params);
		// A null or empty reply skips parsing and falls through to message 3.
		if (result != null && !"".equals(result)) {
			try {
				JSONObject respJson = new JSONObject(result);
				// The code is compared as a string: {"code":"1000"} posts 2, while
				// {"code":"2001","msg":"x"} posts 7 carrying "x". A missing key throws
				// JSONException and ends in 3.
				if ("1000".equals(respJson.getString("code"))) {
					activity.handler.sendEmptyMessage(2);
				} else {
					activity.handler.sendMessage(activity.handler.obtainMessage(7, respJson.getString("msg")));
				}
				// Returning here keeps message 3 from also being sent after a parsed reply.
				return;
			} catch (JSONException e) {
			}
		}
		activity.handler.sendEmptyMessage(3);
	}
}
