/*
 * Asks the server for share data on an item and maps the reply's "info" fields title, content, url
 * and pict onto a ShareInfo; getShareInfo simply calls fetchShareInfo.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareApi {

	/**
	 * The raw reply is stored before parsing, so it is kept even when the JSON is malformed; the
	 * returned object is never null, and keys absent from "info" leave their fields unset.
	 */
	private static ShareInfo parseShareInfo(String response) {
		ShareInfo info = null;
		try {
			info = new ShareInfo();
			info.setResponse(response);
			JSONObject json = new JSONObject(response);
			if (json.has("info")) {
				JSONObject inf = json.getJSONObject("info");
				if (inf.has("title")) {
					info.setTitle(inf.getString("title"));
				}
				if (inf.has("content")) {
					info.setContent(inf.getString("content"));
				}
				if (inf.has("url")) {
					info.setLink(inf.getString("url"));
				}
				if (inf.has("pict")) {
					info.setImage(inf.getString("pict"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static ShareInfo fetchShareInfo(String id, String type, String date) {
		String url = Constant.orderToShareUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("type", type);
		params.put("date", date);
		String response = CommonUtil.sendSignedPostRequest(url, params);
		// Returns null only when the reply is empty.
		return TextUtils.isEmpty(response) ? null : parseShareInfo(response);
	}

	public static ShareInfo getShareInfo(String id, String type, String date) {
		return fetchShareInfo(id, type, date);
	}
}
