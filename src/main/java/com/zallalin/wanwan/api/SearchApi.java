/*
 * Runs a paged keyword search and turns the signed-post JSON reply into a Search holding users,
 * activities and interest circles. search builds the request, and parseSearch splits the reply's
 * "info" object into three arrays, each handed to its own parser: users here, the others in
 * HuoDongApi and WanquanApi.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.search.Search;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchApi {

	/**
	 * The Search is created before parsing, so it is never null here; a JSONException midway
	 * returns it with only the lists parsed so far, and keys absent from "info" leave their list
	 * unset.
	 */
	private static Search parseSearch(String response) {
		Search search = null;
		try {
			search = new Search();
			JSONObject json = new JSONObject(response);
			if (json.has("info")) {
				JSONObject info = json.getJSONObject("info");
				if (info.has("listPer")) {
					JSONArray row = info.getJSONArray("listPer");
					search.users = parseUserList(row);
				}
				if (info.has("yewan")) {
					JSONArray event = info.getJSONArray("yewan");
					search.activities = HuoDongApi.parseHuodongList(event);
				}
				if (info.has("quanzi")) {
					JSONArray disuk = info.getJSONArray("quanzi");
					search.interests = WanquanApi.parseWanquanList(disuk, "");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return search;
	}

	/**
	 * With a non-empty type the request goes to the per-type URL and carries that type; otherwise
	 * the all-categories URL is used with no type. Returns null when the server reply is empty.
	 */
	public static Search search(String keywords, String cityId, int page,
			String type) {
		String url = Constant.queryAllNewUrl;
		if (!TextUtils.isEmpty(type)) {
			url = Constant.queryTypeMoreNewUrl;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", keywords);
		if (!TextUtils.isEmpty(cityId)) {
			params.put("cityid", cityId);
		}
		// Paging values are sent as strings, so page 2 goes out as "2", always with ten results
		// per page.
		params.put("pageno", page + "");
		params.put("pagesize", "10");
		if (!TextUtils.isEmpty(type)) {
			params.put("type", type);
		}
		String response = CommonUtil.sendSignedPostRequest(url, params);
		return TextUtils.isEmpty(response) ? null : parseSearch(response);
	}

	private static List<User> parseUserList(JSONArray userArray) throws JSONException {
		List<User> userList = null;
		if (userArray != null || userArray.length() > 0) {
			userList = new ArrayList<User>();
			int length = userArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject tmp;
				tmp = userArray.getJSONObject(i);
				String headUrl = CommonUtil.getJsonString(tmp, "userpic", "");
				String name = CommonUtil.getJsonString(tmp, "name", "");
				String userId = CommonUtil.getJsonString(tmp, "userid", "");
				String sign = CommonUtil.getJsonString(tmp, "sign", "");
				String birthday = CommonUtil.getJsonString(tmp, "birthday", "");
				String sex = CommonUtil.getJsonString(tmp, "sex", "");
				List<Tag> tagList = new ArrayList<Tag>();
				if (tmp.has("tag")) {
					try {
						JSONArray tag = tmp.getJSONArray("tag");
						if (tag != null && tag.length() > 0) {
							// Always makes three tags when the array is non-empty; positions past
							// its end, or items that are not strings, get empty text, so ["a"]
							// gives "a", "", "".
							for (int k = 0; k < 3; k++) {
								String tagname = "";
								Tag t = new Tag();
								try {
									tagname = (String) tag.get(k);
								} catch (Exception e) {
								}
								t.setText(tagname);
								t.setSelected(false);
								tagList.add(t);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// Without a "tag" key the user gets one empty Tag object referenced three
					// times, keeping the three-slot layout.
					Tag tmpTag = new Tag();
					tmpTag.setText("");
					tagList.add(tmpTag);
					tagList.add(tmpTag);
					tagList.add(tmpTag);
				}
				// "tagcolor" holds a JSON array in string form whose first three entries are
				// taken; when the key is missing, or reading it throws, the three default hex
				// colors are appended.
				List<String> tagcolor = new ArrayList<String>();
				try {
					if (tmp.has("tagcolor")) {
						JSONArray color = new JSONArray(tmp
								.getString("tagcolor"));
						if (color.length() > 0) {
							for (int k = 0; k < 3; k++) {
								tagcolor.add(color.getString(k));
							}
						}
					} else {
						tagcolor.add("BAA9E3");
						tagcolor.add("E3BEA9");
						tagcolor.add("E3A9B3");
					}
				} catch (Exception e) {
					tagcolor.add("BAA9E3");
					tagcolor.add("E3BEA9");
					tagcolor.add("E3A9B3");
				}
				User tmpuser = new User();
				tmpuser.setHeadUrl(headUrl);
				tmpuser.setName(name);
				tmpuser.setId(userId);
				tmpuser.setTags(tagList);
				tmpuser.tagNames = tagcolor;
				tmpuser.setXinqing(sign);
				tmpuser.setBirthday(birthday);
				tmpuser.setSex(sex);
				userList.add(tmpuser);
			}
		}
		return userList;
	}
}
