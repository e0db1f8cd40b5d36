/*
 * Loads a page of video entries for an object and converts each element of the reply's
 * "info.rlist" array into a VideoDetail carrying its poster as a User. fetchVideoDetails posts the
 * signed request, parseVideoDetails finds the array, and parseVideoDetailList builds the objects.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.video.VideoDetail;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoApi {

	/**
	 * Returns null when "info" or "rlist" is absent, when the array is empty, or when any entry
	 * fails to parse, since the exception discards the whole list.
	 */
	private static List<VideoDetail> parseVideoDetails(String response) {
		List<VideoDetail> details = null;
		try {
			JSONObject json = new JSONObject(response);
			if (json.has("info")) {
				JSONObject info = json.getJSONObject("info");
				if (info.has("rlist")) {
					JSONArray list = info.getJSONArray("rlist");
					details = parseVideoDetailList(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return details;
	}

	public static List<VideoDetail> fetchVideoDetails(String objid, String type,
			int pageNo) {
		String url = Constant.videoDetailListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objid", objid);
		params.put("type", type);
		// Paging values are sent as strings, ten per page; pageNo 3 becomes "3".
		params.put("pageno", pageNo + "");
		params.put("pagesize", "10");
		String response = CommonUtil.sendSignedPostRequest(url, params);
		return TextUtils.isEmpty(response) ? null : parseVideoDetails(response);
	}

	private static List<VideoDetail> parseVideoDetailList(JSONArray videoList)
			throws JSONException {
		List<VideoDetail> results = null;
		if (videoList != null && videoList.length() > 0) {
			int length = videoList.length();
			results = new ArrayList<VideoDetail>();
			for (int i = 0; i < length; i++) {
				VideoDetail video = new VideoDetail();
				JSONObject json = videoList.getJSONObject(i);
				// User fields are set only for keys that are present, so absent keys keep whatever
				// the User constructor leaves.
				User user = new User();
				if (json.has("userid")) {
					user.setId(json.getString("userid"));
				}
				if (json.has("uname")) {
					user.setName(json.getString("uname"));
				}
				if (json.has("sex")) {
					user.setSex(json.getString("sex"));
				}
				if (json.has("birthday")) {
					user.setBirthday(json.getString("birthday"));
				}
				if (json.has("userpic")) {
					user.setHeadUrl(json.getString("userpic"));
				}
				if (json.has("isvip")) {
					user.setIsvip(json.getString("isvip"));
				}
				video.setUser(user);
				if (json.has("id")) {
					video.setId(json.getString("id"));
				}
				if (json.has("time")) {
					video.setTime(json.getString("time"));
				}
				if (json.has("content")) {
					video.setContent(json.getString("content"));
				}
				// Every entry gets type 5, whatever type the request was made with.
				video.setType(5);
				results.add(video);
			}
		}
		return results;
	}
}
