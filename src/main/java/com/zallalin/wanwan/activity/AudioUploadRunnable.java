/*
 * Uploads the recorded audio file for a new post on a background thread and reports the outcome
 * through the activity's handler. It stores the file size on the activity, signs the request with
 * the uppercased MD5 of the current user's id followed by the session key, and posts the file. It
 * then stores the returned web_url on the activity and sends message 0; any exception sends -1
 * instead.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.MD5;
import com.zallalin.wanwan.util.UserUtil;

import java.io.File;

import org.json.JSONObject;

final class AudioUploadRunnable implements Runnable {
	final AddDynActivity activity;

	AudioUploadRunnable(AddDynActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			File file = new File(new StringBuilder(String
					.valueOf(Constant.photoDir)).append(File.separator)
					.append("8audio.zallalin").toString());
			// Integer division truncates, so a 1535-byte file is recorded as 1 KB.
			this.activity.voiceSizeKb = (file.length() / 1024L);
			String userId = UserUtil.currentUser.getId();
			String session = UserUtil.currentUser.getSessionKey();
			String sign = MD5.md5(new StringBuilder(String.valueOf(userId))
					.append(session).toString()).toUpperCase();
			String url = new StringBuilder(String.valueOf(Constant.getFilesUrl))
					.append("?videoFileName=8audio.mp3&type=0&auserid=")
					.append(userId).append("&appsign=").append(sign).toString();
			String responseString = CommonUtil.uploadFile(file, url, "video");
			JSONObject jsonObject = new JSONObject(responseString);
			this.activity.voiceUrl = jsonObject.getString("web_url");
			this.activity.handler.sendMessage(this.activity.handler
					.obtainMessage(0));
		} catch (Exception e) {
			this.activity.handler.sendMessage(this.activity.handler
					.obtainMessage(-1));
		}
	}
}
