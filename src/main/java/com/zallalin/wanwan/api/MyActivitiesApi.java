/*
 * Builds the data for a user's home page and dynamics feed by posting signed requests through
 * CommonUtil and turning the JSON replies into beans. fetchUserPage sends the request and hands
 * the reply to parseUserPage. parseUserPage walks the "info" object and calls parseUser,
 * parseCircles and parseActivity, plus inline loops for the "cotlist" and "actlist" arrays.
 * fetchDynList builds the request parameters from a numeric type code and gives the reply to
 * parseDynList. Parse failures are mostly swallowed, so callers get partly filled objects, empty
 * lists or null rather than exceptions.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserPage;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivitiesApi {

	/**
	 * Missing scalar keys fall back to "0", except vipMsg, address and sign, which fall back to
	 * "".
	 */
	private static User parseUser(JSONObject infoObject) {
		User user = new User();
		
		String fensi = CommonUtil.getJsonString(infoObject, "fensi", "0");
		String bguanzhu = CommonUtil.getJsonString(infoObject, "guanzhu", "0");
		String birthday = CommonUtil.getJsonString(infoObject, "birthday", "0");
		String sex = CommonUtil.getJsonString(infoObject, "sex", "0");
		String username = CommonUtil.getJsonString(infoObject, "name", "0");
		String userid = CommonUtil.getJsonString(infoObject, "userid", "0");
		String userpic = CommonUtil.getJsonString(infoObject, "userpic", "0");
		String isvip = CommonUtil.getJsonString(infoObject, "isvip", "0");
		String vipMsg = CommonUtil.getJsonString(infoObject, "vipMsg", "");
		String dyncount = CommonUtil.getJsonString(infoObject,"dyncount", "0");

		
		// 用户所在位置
		String address = CommonUtil.getJsonString(infoObject, "address", "");
		// 是否才华
		String istalent = CommonUtil.getJsonString(infoObject, "istalent", "0");
		// 用户签名
		String msgSign = CommonUtil.getJsonString(infoObject, "sign", "");

		List<Tag> tags = new ArrayList<Tag>();
		if (infoObject.has("tag")) {
			try {
				JSONArray array = infoObject.getJSONArray("tag");
				// A present but empty "tag" array skips this block, so the user gets an empty tag
				// list rather than three blanks.
				if (array != null && array.length() > 0) {
					// 固定取三个标签，取不到的为空
					int length = 3;
					// Always yields exactly three tags when the array is non-empty: for ["a"] the
					// result is "a", "", "". Entries past the end, or entries that are not Strings
					// (the cast fails), become "".
					for (int i = 0; i < length; i++) {
						Tag tag = new Tag();
						String content = "";
						try {
							content = (String) array.get(i);
						} catch (Exception e) {
						}
						tag.setContent(content);
						tag.setChecked(false);
						tags.add(tag);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 标签
			Tag tag = new Tag();
			tag.setContent("");
			tags.add(tag);
			tags.add(tag);
			tags.add(tag);
		}
		
		List<String> tagnames = new ArrayList<String>();
		try {
			if (infoObject.has("tagcolor")) {
				// Reads the value as a string and reparses it, so both a JSON-array string and a
				// real array (whose getString form is its JSON text) are accepted.
				JSONArray tagcolor = new JSONArray(
						infoObject.getString("tagcolor"));
				if (tagcolor.length() > 0) {
					int length = 3;
					// Like the tags, a non-empty array always gives exactly three entries, with
					// missing ones set to "0". For ["FF0000"] the result is "FF0000", "0", "0". An
					// empty array leaves the list empty.
					for (int i = 0; i < length; i++) {
						String m = "0";
						try {
							m = tagcolor.getString(i);
						} catch (Exception e) {						
						}
						tagnames.add(m);
					}
				}
			} else {

				tagnames.add("BAA9E3");
				tagnames.add("E3BEA9");
				tagnames.add("E3A9B3");


			}
		} catch (Exception e) {


			// Only the JSONArray constructor can throw here, because each per-index read catches
			// its own error, so this fallback starts from an empty list.
			tagnames.add("BAA9E3");
			tagnames.add("E3BEA9");
			tagnames.add("E3A9B3");


		}
		
		user.tagNames = tagnames;
		user.setTags(tags);
		user.setFansCount(fensi);
		user.setFollowCount(bguanzhu);
		user.setBirthday(CommonUtil.formatBirthday(birthday));
		user.setSex(sex);
		user.setName(username);
		user.setUserId(userid);
		user.setUserPic(userpic);
		user.setIsVip(isvip);
		user.setVipMsg(vipMsg);
		user.setDynCount(dyncount);
		user.setAddress(address);
		user.setIsTalent(istalent);
		user.setSign(msgSign);
		return user;
	}

	/**
	 * Never returns null: an unparseable reply yields an empty UserPage from parseUserPage.
	 */
	public static UserPage fetchUserPage(Map<String, Object> params) {
		return parseUserPage(CommonUtil.sendSignedPostRequest(Constant.USER_PAGE_URL, params));
	}

	/**
	 * Returns null when the reply lacks "info" or is not valid JSON, and an empty list when "info"
	 * is an empty array. Otherwise it holds one Dyn per element.
	 */
	private static List<Dyn> parseDynList(String result) {
		List<Dyn> dyns = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("info")) {
				dyns = new ArrayList<Dyn>();
				JSONArray array = jsonObject.getJSONArray("info");
				if (array != null && array.length() > 0) {
					int length = array.length();
					for (int i = 0; i < length; i++) {
						dyns.add(CommonUtil.parseDyn(array.getJSONObject(i)));
					}
					return dyns;
				}
			} else {
				dyns = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dyns;
	}

	public static List<Dyn> fetchDynList(String userId, String pageNo,
			String pageSize, int type, String showAllState) {
		String url = Constant.DYN_LIST_URL;
		// Types 1 and 3 use the typed list URL and send "type" as "0" and "1" respectively. Types
		// 2 and 4 use the plain URL with a "state2" filter. Any other type sends neither extra
		// key.
		if (type == 1 || type == 3) {
			url = Constant.TYPED_DYN_LIST_URL;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("pageno", pageNo);
		params.put("pagesize", pageSize);
		if (type == 2) {
			// Only the exact string "1" widens the type-2 filter to include state 2.
			if ("1".equals(showAllState)) {
				params.put("state2", "0,1,2");
			} else {
				params.put("state2", "0,1");
			}
		} else if (type == 4) {
			params.put("state2", "2");
		}
		if (type == 1) {
			params.put("type", "0");
		} else if (type == 3) {
			params.put("type", "1");
		}
		// The viewer's id goes along as "tuserid" only when someone is logged in with a non-empty
		// id.
		if (UserUtil.currentUser != null
				&& !TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
			params.put("tuserid", UserUtil.currentUser.getUserId());
		}

		String result = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return parseDynList(result);
	}

	/**
	 * Stops at the first element that is not an object and returns the circles parsed before it.
	 * An earlier bad entry therefore hides all later good ones.
	 */
	private static List<InterestCircle> parseCircles(JSONArray array) {
		int length = array.length();
		List<InterestCircle> circles = new ArrayList<InterestCircle>();
		for (int i = 0; i < length; i++) {
			try {
				InterestCircle circle = new InterestCircle();
				JSONObject circleObject = array.getJSONObject(i);
				String id = CommonUtil.getJsonString(circleObject, "id", "");
				String title = CommonUtil.getJsonString(circleObject, "title", "");
				String logo = CommonUtil.getJsonString(circleObject, "logo", "");
				circle.setId(id);
				circle.setTitle(title);
				circle.setLogo(logo);
				circles.add(circle);
			} catch (Exception e) {
				break;
			}
		}
		return circles;
	}

	/**
	 * Each section is filled only when its key is present. An exception anywhere abandons the
	 * remaining sections but still returns the page with whatever was already set.
	 */
	private static UserPage parseUserPage(String result) {
		UserPage page = new UserPage();
		try {
			JSONObject jsonResponse = new JSONObject(result);
			if (jsonResponse.has("info")) {
				JSONObject infoObject = jsonResponse.getJSONObject("info");
				if (infoObject.has("dyns")) {
					// The dyns array is parsed by InterestCircleApi's overload, not by this
					// class's parseDynList, which takes a whole response string.
					page.setDyns(InterestCircleApi.parseDynList(infoObject.getJSONArray("dyns")));
				}
				if (infoObject.has("circle")) {
					page.setCircles(parseCircles(infoObject.getJSONArray("circle")));
				}
				if (infoObject.has("user")) {
					page.setUser(parseUser(infoObject.getJSONObject("user")));
				}
				if (infoObject.has("max_dynid")) {
					page.setMaxDynId(CommonUtil.getJsonString(infoObject, "max_dynid", ""));
				}
				if (infoObject.has("yw")) {
					// parseActivity throws when "lable" is present but is not an array. The catch
					// below then skips everything after this point, including "cotlist", "actlist"
					// and "cotsize".
					page.huodong = parseActivity(infoObject.getJSONObject("yw"));
				}
				if (infoObject.has("cotlist")) {
					JSONArray array = infoObject.getJSONArray("cotlist");
					if (array != null && array.length() > 0) {
						List<Wanquan> wanquans = new ArrayList<Wanquan>();
						int length = array.length();
						for (int i = 0; i < length; i++) {
							JSONObject itemObject = array.getJSONObject(i);
							Wanquan wanquan = new Wanquan();
							String id = CommonUtil.getJsonString(itemObject, "id", "");
							String groupchatid = CommonUtil.getJsonString(itemObject, "groupchatid", "");
							String introduce = CommonUtil.getJsonString(itemObject, "introduce", "");
							String title = CommonUtil.getJsonString(itemObject, "title", "");
							String headpic = CommonUtil.getJsonString(itemObject, "headpic", "");
							String userid = CommonUtil.getJsonString(itemObject, "userid", "");
							String signature = CommonUtil.getJsonString(itemObject, "signature", "");
							wanquan.setId(id);
							wanquan.setTitle(title);
							wanquan.setHeadPic(headpic);
							wanquan.introduce = introduce;
							wanquan.signature = signature;
							wanquan.userId = userid;
							wanquan.groupChatId = groupchatid;
							wanquans.add(wanquan);
						}
						// wanquanList is assigned only for a non-empty array. Otherwise it keeps
						// whatever value UserPage starts with.
						page.wanquanList = wanquans;
					}
				}
				// Stays null when "actlist" is missing or empty, and that null is what gets stored
				// in huodongList.
				List<HuodongList> activities = null;
				if (infoObject.has("actlist")) {
					JSONArray array = infoObject.getJSONArray("actlist");
					if (array != null && array.length() > 0) {
						int length = array.length();
						activities = new ArrayList<HuodongList>();
						for (int i = 0; i < length; i++) {
							HuodongList activity = new HuodongList();
							JSONObject itemObject = array.getJSONObject(i);
							activity.id = CommonUtil.getJsonString(itemObject, "id", "0");
							activity.title = CommonUtil.getJsonString(itemObject, "title", "0");
							activity.time = CommonUtil.getJsonString(itemObject, "time", "0");
							activity.price = CommonUtil.getJsonString(itemObject, "price", "0");
							activity.sales = CommonUtil.getJsonString(itemObject, "sales", "0");
							activity.date = CommonUtil.getJsonString(itemObject, "date", "0");
							activities.add(activity);
						}
					}
				}
				page.huodongList = activities;
				// wanquanCount comes from "cotsize" rather than from the parsed list's length, so
				// it can differ from wanquanList.size().
				page.wanquanCount = CommonUtil.getJsonString(infoObject, "cotsize", "0");
			}
		} catch (Exception e) {
		}
		return page;
	}

	/**
	 * Missing keys become "". Note the reply spells the keys "lable" and "commendlable".
	 */
	private static HuodongList parseActivity(JSONObject activityObject) throws JSONException {
		String userid = CommonUtil.getJsonString(activityObject, "userid", "");
		String username = CommonUtil.getJsonString(activityObject, "username", "");
		String userpic = CommonUtil.getJsonString(activityObject, "userpic", "");
		String id = CommonUtil.getJsonString(activityObject, "id", "");
		String title = CommonUtil.getJsonString(activityObject, "title", "");
		String coverpic = CommonUtil.getJsonString(activityObject, "coverpic", "");
		String drstr = CommonUtil.getJsonString(activityObject, "drstr", "");
		String drstr1 = CommonUtil.getJsonString(activityObject, "drstr1", "");
		String num = CommonUtil.getJsonString(activityObject, "num", "");
		String typetitle = CommonUtil.getJsonString(activityObject, "typetitle", "");
		String classname = CommonUtil.getJsonString(activityObject, "classname", "");
		String price = CommonUtil.getJsonString(activityObject, "price", "");
		String pattern = CommonUtil.getJsonString(activityObject, "pattern", "");
		String commendlable = CommonUtil.getJsonString(activityObject, "commendlable", "");
		List<String> labels = new ArrayList<String>();
		if (activityObject.has("lable")) {
			JSONArray array = activityObject.getJSONArray("lable");
			// 固定取两个标签，取不到的为空
			for (int i = 0; i < 2; i++) {
				try {
					labels.add(array.getString(i));
				} catch (Exception e) {
					labels.add("");
				}
			}
		} else {
			labels.add("");
			labels.add("");
		}
		HuodongList activity = new HuodongList();
		activity.userId = userid;
		activity.userName = username;
		activity.userPic = userpic;
		activity.id = id;
		activity.title = title;
		activity.coverPic = coverpic;
		activity.labels = labels;
		activity.drStr = drstr;
		activity.drStr1 = drstr1;
		activity.num = num;
		activity.typeTitle = typetitle;
		activity.className = classname;
		activity.price = price;
		activity.pattern = pattern;
		activity.commendLabel = commendlable;
		return activity;
	}
}
