/*
 * Fetches one page of Hongbao entries for the current user and maps each JSON element in "info" to
 * a Hongbao. getHongbaoList returns null without sending anything when no user is set. Otherwise
 * it sends auserid, pageno and a fixed page size of 20, and passes any non-null body to
 * parseHongbaoList.
 */
package com.zallalin.wanwan.api;

import com.zallalin.wanwan.bean.Hongbao;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HongbaoApi {

	public static List<Hongbao> getHongbaoList(String pageno){
		List<Hongbao> list = null;
		if(UserUtil.currentUser != null){
			String url = Constant.getHbListUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("auserid", UserUtil.currentUser.getUserId());
			params.put("pageno", pageno);
			params.put("pagesize", "20");
			String body = CommonUtil.request(url, params);
			// Only null is filtered here, so an empty body reaches the parser, where new
			// JSONObject throws and null is returned.
			if(body != null){
				list = parseHongbaoList(body);
			}
		}
		return list;
	}
	
	/**
	 * Returns null when "info" is missing or empty, or when the body cannot be parsed at all.
	 */
	private static List<Hongbao> parseHongbaoList(String json){
		List<Hongbao> list = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			if(!jsonObj.has("info")){
				return null;
			}
			JSONArray info = jsonObj.getJSONArray("info");
			if (info != null && info.length() > 0) {
				list = new ArrayList<Hongbao>();
				for (int i = 0; i < info.length(); i++) {
					JSONObject entry = info.getJSONObject(i);
					String state = CommonUtil.getJsonString(entry, "state", "");
					String id = CommonUtil.getJsonString(entry, "id", "");
					String createtime = CommonUtil.getJsonString(entry, "createtime", "");
					String code = CommonUtil.getJsonString(entry, "code", "");
					
					Hongbao hongbao = new Hongbao();
					hongbao.amount = state;
					hongbao.id = id;
					hongbao.time = code;
					list.add(hongbao);
				}
			}
		} catch (Exception e) {
			// keeps the entries parsed before the failure
			return list;
		}
		return list;
	}
}
