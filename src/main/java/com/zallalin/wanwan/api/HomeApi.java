/*
 * Fetches home-screen data from three endpoints and turns each JSON response into a Home object.
 * Each public getter builds a parameter map, sends it through CommonUtil.request, and hands any
 * non-empty body to one of three parsers: parseHome reads a sectioned object under "info",
 * parseHomeInfo reads a flat array under "info", and parseHomeTabs reads a "tabdata" array of
 * Strategy entries. Each parser stores the raw body on the Home first, then fills whichever
 * sections are present using the private list parsers and WanquanApi.parseWanquanList. A
 * JSONException thrown in a list parser propagates up to the top-level parser, which logs it and
 * still returns the partly filled Home.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.JingxuanContent;
import com.zallalin.wanwan.bean.NearMsg;
import com.zallalin.wanwan.bean.Strategy;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method is static, and only getHomeByLocation reads the shared
 * UserUtil.currentUser.
 */
public class HomeApi {

	/**
	 * The Home is created before any parsing, so this returns a non-null Home whenever the
	 * constructor succeeds, even for malformed JSON. Sections are filled in the order below, so a
	 * bad value in a later section leaves the earlier sections set and the later ones unset. A
	 * section whose key is absent keeps Home's default, while an empty array passed to this
	 * class's list parsers is stored as null rather than as an empty list.
	 */
	private static Home parseHome(String json) {
		Home home = null;
		try {
			home = new Home();
			// The raw body is stored before new JSONObject can throw, so it is kept even when the
			// JSON fails to parse.
			home.setJsonStr(json);
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.has("info")) {
				JSONObject info = jsonObj.getJSONObject("info");
				if (info.has("banner")) {
					List<HomeItem> items = parseHomeItems(info
							.getJSONArray("banner"));
					home.setBanners(items);
				}
				if (info.has("tabdata")) {
					List<HomeItem> tabs = parseHomeItems(info
							.getJSONArray("tabdata"));
					home.setTabData(tabs);
				}
				if (info.has("strNode")) {
					List<HomeItem> strNode = parseHomeItems(info
							.getJSONArray("strNode"));
					home.setStrNodes(strNode);
				}
				// "mer" is a single object rather than an array, and its pict, distance and mid
				// values are read with an empty-string default.
				if (info.has("mer")) {
					JSONObject mer = info.getJSONObject("mer");
					String pict = CommonUtil.getJsonString(mer, "pict", "");
					String distance = CommonUtil.getJsonString(mer, "distance", "");
					String mid = CommonUtil.getJsonString(mer, "mid", "");
					NearMsg nm = new NearMsg();
					nm.setPict(pict);
					nm.setDistance(distance);
					nm.setMid(mid);
					home.setNearMsg(nm);
				}
				if (info.has("wanyou")) {
					List<User> wanyous = parseUsers(info.getJSONArray("wanyou"));
					home.setWanyous(wanyous);
				}
				if (info.has("zt")) {
					List<HomeItem> fourDatas = parseHomeItems(info
							.getJSONArray("zt"));
					home.setZtItems(fourDatas);
				}
				if (info.has("jiuba")) {
					List<JingxuanContent> items = parseJingxuanContents(info
							.getJSONArray("jiuba"));
					home.setJiubas(items);
				}
				if (info.has("jingxuan")) {
					List<HuodongList> huoDongs = parseHuodongList(info.getJSONArray("jingxuan"));
					home.huodongList = huoDongs;
				}
				if(info.has("quanzi")){
					home.wanquanList = WanquanApi.parseWanquanList(info.getJSONArray("quanzi"), "");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home;
	}

	/**
	 * Requests one page of 20 entries for a city, with the int page sent as its decimal string, so
	 * page 3 is sent as "3". Returns null when the request yields a null or empty body. Otherwise
	 * it returns the Home from parseHomeInfo, whose only section is strNodes.
	 */
	public static Home getHomeByCity(String cityid, int page) {
		String url = Constant.getInfoListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cityid", cityid);
		params.put("pageno", page + "");
		params.put("pagesize", "20");
		String body = CommonUtil.request(url, params);
		Home home = null;
		if (!TextUtils.isEmpty(body)) {
			home = parseHomeInfo(body);
		}
		return home;
	}

	public static Home getHomeByLocation(String cityId, String lat, String lng,
			String page) {
		String url = Constant.getFourDataUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageno", page);
		params.put("pagesize", "20");
		// The location keys are sent only together with a non-empty cityId, so lat and lng are
		// dropped when cityId is null or empty. The longitude goes under "lnt" here but under
		// "longitude" in getHomeByBtid, so the two endpoints cannot share a parameter map.
		if (!TextUtils.isEmpty(cityId)) {
			params.put("cityid", cityId);
			params.put("lnt", lng);
			params.put("lat", lat);
		}
		// auserid is added only while a user is set, so calls without a current user omit the key
		// entirely.
		if (UserUtil.currentUser != null) {
			params.put("auserid", UserUtil.currentUser.getUserId());
		}
		String body = CommonUtil.request(url, params);
		Home home = null;
		if (!TextUtils.isEmpty(body)) {
			home = parseHome(body);
		}
		return home;
	}

	/**
	 * Requests one page of 8 entries for a btid and parses "tabdata" as Strategy objects through
	 * parseHomeTabs. All other Home sections stay unset.
	 */
	public static Home getHomeByBtid(String btid, String cityid, String lat,
			String lng, String page) {
		String url = Constant.getVeroneDataUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("btid", btid);
		params.put("pageno", page);
		params.put("pagesize", "8");
		if (!TextUtils.isEmpty(cityid)) {
			params.put("cityid", cityid);
			params.put("longitude", lng);
			params.put("latitude", lat);
		}
		String body = CommonUtil.request(url, params);

		Home home = null;
		if (!TextUtils.isEmpty(body)) {
			home = parseHomeTabs(body);
		}
		return home;
	}

	/**
	 * Copies only the keys that are present, so absent fields keep HomeItem's defaults. The
	 * integer fields go through getInt, so a value that org.json cannot coerce to int throws
	 * JSONException and ends the whole list, not just that element. Returns null, not an empty
	 * list, for a null or empty array.
	 */
	private static List<HomeItem> parseHomeItems(JSONArray array)
			throws JSONException {
		List<HomeItem> homeItems = null;
		if (array != null && array.length() > 0) {
			homeItems = new ArrayList<HomeItem>();
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject item = array.getJSONObject(i);
				HomeItem bo = new HomeItem();
				if (item.has("id")) {
					bo.setId(item.getInt("id"));
				}
				if (item.has("indexs")) {
					bo.setIndexs(item.getInt("indexs"));
				}
				if (item.has("mid")) {
					bo.setMid(item.getInt("mid"));
				}
				if (item.has("cityid")) {
					bo.setCityId(item.getInt("cityid"));
				}
				if (item.has("h5id")) {
					bo.setH5id(item.getString("h5id"));
				}
				if (item.has("state")) {
					bo.setState(item.getInt("state"));
				}
				if (item.has("v_width")) {
					bo.setVWidth(item.getInt("v_width"));
				}
				if (item.has("v_height")) {
					bo.setVHeight(item.getInt("v_height"));
				}
				if (item.has("type")) {
					bo.setType(item.getInt("type"));
				}
				if (item.has("totype")) {
					bo.setToType(item.getInt("totype"));
				}
				if (item.has("totype1")) {
					bo.setToType1(item.getInt("totype1"));
				}
				if (item.has("title")) {
					bo.setTitle(item.getString("title"));
				}
				if (item.has("tag")) {
					bo.setTag(item.getString("tag"));
				}
				if (item.has("verison_url")) {
					bo.setVersionUrl(item.getString("verison_url"));
				}
				if (item.has("pic_src")) {
					bo.setPicSrc(item.getString("pic_src"));
				}
				if (item.has("labels")) {
					bo.setLabels(item.getString("labels"));
				}
				if (item.has("copys")) {
					bo.setCopys(item.getString("copys"));
				}
				if (item.has("create_time")) {
					bo.setCreateTime(item.getString("create_time"));
				}
				if (item.has("objid")) {
					bo.setObjId(item.getString("objid"));
				}
				if (item.has("stid")) {
					bo.setStid(item.getString("stid"));
				}
				if (item.has("btid")) {
					bo.setBtid(item.getString("btid"));
				}
				if (item.has("barid")) {
					bo.setBarId(item.getString("barid"));
				}
				if (item.has("tourl")) {
					bo.setToUrl(item.getString("tourl"));
				}
				if (item.has("tourl1")) {
					bo.setToUrl1(item.getString("tourl1"));
				}
				if (item.has("dates")) {
					bo.setDates(item.getString("dates"));
				}
				if (item.has("viewcount")) {
					bo.setViewCount(item.getString("viewcount"));
				}
				if (item.has("commcount")) {
					bo.setCommCount(item.getString("commcount"));
				}
				if (item.has("deadline")) {
					bo.setDeadline(item.getString("deadline"));
				}
				// picfrom defaults to "2" and ishowfooter to "0", and both are set on every item,
				// unlike the optional fields above.
				String picfrom = CommonUtil.getJsonString(item, "picfrom", "2");
				String ishowfooter = CommonUtil.getJsonString(item, "ishowfooter", "0");
				bo.setIshowFooter(ishowfooter);
				bo.setPicFrom(picfrom);
				// The six product fields are read only when picfrom is exactly "1". For example,
				// {"picfrom":"1","proprice":"9.9"} gives proPrice "9.9", proPriceOld "0" and empty
				// strings for the other four, while the default "2" leaves all six unset.
				if ("1".equals(picfrom)) {
					String auto_pic = CommonUtil.getJsonString(item, "auto_pic", "");
					String protitle = CommonUtil.getJsonString(item, "protitle", "");
					String proprice = CommonUtil.getJsonString(item, "proprice", "0");
					String proprice_old = CommonUtil.getJsonString(item, "proprice_old",
							"0");
					String pro_area_label = CommonUtil.getJsonString(item,
							"pro_area_label", "");
					String pro_recomment = CommonUtil.getJsonString(item, "pro_recomment",
							"");
					bo.setAutoPic(auto_pic);
					bo.setProTitle(protitle);
					bo.setProPrice(proprice);
					bo.setProPriceOld(proprice_old);
					bo.setProAreaLabel(pro_area_label);
					bo.setProRecomment(pro_recomment);
				}
				homeItems.add(bo);
			}
		}
		return homeItems;
	}

	/**
	 * Like parseHome, except that it reads only info.tabdata and parses it as Strategy entries
	 * instead of HomeItems, so the same key yields a different type depending on which endpoint
	 * answered.
	 */
	private static Home parseHomeTabs(String json) {
		Home home = null;
		try {
			home = new Home();
			home.setJsonStr(json);
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.has("info")) {
				JSONObject info = jsonObj.getJSONObject("info");
				if (info.has("tabdata")) {
					List<Strategy> sts = parseStrategies(info
							.getJSONArray("tabdata"));
					home.setStrategies(sts);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home;
	}

	/**
	 * Fills userId, userPic and userName from userid, userpic and uname, each read with an
	 * empty-string default. Returns null for a null or empty array.
	 */
	private static List<User> parseUsers(JSONArray array) throws JSONException {
		List<User> users = null;
		if (array != null && array.length() != 0) {
			users = new ArrayList<User>();
			for (int i = 0, len = array.length(); i < len; i++) {
				User user = new User();
				JSONObject item = array.getJSONObject(i);
				String userId = CommonUtil.getJsonString(item, "userid", "");
				String userPic = CommonUtil.getJsonString(item, "userpic", "");
				String userName = CommonUtil.getJsonString(item, "uname", "");
				user.setUserId(userId);
				user.setUserPic(userPic);
				user.setUserName(userName);
				users.add(user);
			}
		}
		return users;
	}

	/**
	 * Expects "info" to be an array. If it is an object, getJSONArray throws, the exception is
	 * logged, and the Home comes back with only the raw string set.
	 */
	private static Home parseHomeInfo(String json) {
		Home home = null;
		try {
			home = new Home();
			home.setJsonStr(json);
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.has("info")) {
				List<HomeItem> items = parseHomeItems(jsonObj
						.getJSONArray("info"));
				home.setStrNodes(items);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return home;
	}

	/**
	 * Every field is read as a string with a default, "0" for btype, type_order, hui, isour and
	 * islive and empty for the rest. A missing key therefore never throws, and only an element
	 * that is not an object raises JSONException. Returns null for a null or empty array.
	 */
	private static List<JingxuanContent> parseJingxuanContents(JSONArray array)
			throws JSONException {
		List<JingxuanContent> items = null;
		if (array != null && array.length() != 0) {
			items = new ArrayList<JingxuanContent>();
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject item = array.getJSONObject(i);
				String pict = CommonUtil.getJsonString(item, "pict", "");
				String distance = CommonUtil.getJsonString(item, "distance", "");
				String btype = CommonUtil.getJsonString(item, "btype", "0");
				String name = CommonUtil.getJsonString(item, "name", "");
				String longName = CommonUtil.getJsonString(item, "longName", "");
				String mid = CommonUtil.getJsonString(item, "mid", "");
				String typeOrder = CommonUtil.getJsonString(item, "type_order", "0");
				String hui = CommonUtil.getJsonString(item, "hui", "0");
				String isour = CommonUtil.getJsonString(item, "isour", "0");
				String islive = CommonUtil.getJsonString(item, "islive", "0");
				JingxuanContent content = new JingxuanContent();
				content.setPict(pict);
				content.setDistance(distance);
				content.setBtype(btype);
				content.setName(name);
				content.setLongName(longName);
				content.setMid(mid);
				content.setTypeOrder(typeOrder);
				content.setHui(hui);
				content.setIsOur(isour);
				content.setIsLive(islive);
				items.add(content);
			}
		}
		return items;
	}

	/**
	 * All scalar fields are read as strings with an empty default, so a missing key never throws.
	 * Only an element that is not an object, or a "lable" value that is not an array, raises
	 * JSONException, which escapes to the caller. Returns null for a null or empty array.
	 */
	private static List<HuodongList> parseHuodongList(JSONArray array) throws JSONException {
		List<HuodongList> huodongs = null;
		if (array != null && array.length() != 0) {
			huodongs = new ArrayList<HuodongList>();
			for(int i=0,len=array.length();i<len;i++){
				JSONObject item = array.getJSONObject(i);
				String userid = CommonUtil.getJsonString(item, "userid", "");
				String username = CommonUtil.getJsonString(item, "username", "");
				String userpic = CommonUtil.getJsonString(item, "userpic", "");
				String id = CommonUtil.getJsonString(item, "id", "");
				String title = CommonUtil.getJsonString(item, "title", "");
				String coverpic = CommonUtil.getJsonString(item, "coverpic", "");
				String drstr = CommonUtil.getJsonString(item, "drstr", "");
				String drstr1 = CommonUtil.getJsonString(item, "drstr1", "");
				String num = CommonUtil.getJsonString(item, "num", "");
				String typetitle = CommonUtil.getJsonString(item, "typetitle", "");
				String classname = CommonUtil.getJsonString(item, "classname", "");
				String price = CommonUtil.getJsonString(item, "price", "");
				String pattern = CommonUtil.getJsonString(item, "pattern", "");
				String commendlable = CommonUtil.getJsonString(item, "commendlable", "");
				// always two labels, missing ones become empty strings
				List<String> lable = new ArrayList<String>();
				if(item.has("lable")){
					JSONArray lableArr = item.getJSONArray("lable");
					// Exactly two indexes are read. ["a"] gives ["a", ""] because getString(1)
					// throws and is caught, and ["a","b","c"] keeps only "a" and "b".
					for(int j=0;j<2;j++){
						try {
							lable.add(lableArr.getString(j));
						} catch (Exception e) {
							lable.add("");
						}
					}
				}else{
					lable.add("");
					lable.add("");
				}
				
				HuodongList huodong = new HuodongList();
				huodong.userId = userid;
				huodong.userName = username;
				huodong.userPic = userpic;
				huodong.id = id;
				huodong.title = title;
				huodong.coverPic = coverpic;
				huodong.labels = lable;
				huodong.drStr = drstr;
				huodong.drStr1 = drstr1;
				huodong.num = num;
				huodong.typeTitle = typetitle;
				huodong.className = classname;
				huodong.price = price;
				huodong.pattern = pattern;
				huodong.commendLabel = commendlable;
				huodong.type = CommonUtil.getJsonString(item, "type", "");
			
				huodongs.add(huodong);
			}
		}
		return huodongs;
	}

	/**
	 * Copies only the keys that are present into a Strategy. Unlike parseHomeItems, this reads
	 * h5id, stid, btid, barid and objid with getInt, so a non-numeric string in any of them throws
	 * and ends the whole list. lat is read with getLong and lng with getInt. Returns null for a
	 * null or empty array.
	 */
	private static List<Strategy> parseStrategies(JSONArray array)
			throws JSONException {
		List<Strategy> strategies = null;
		if (array != null && array.length() > 0) {
			strategies = new ArrayList<Strategy>();
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject strategy = array.getJSONObject(i);
				Strategy s = new Strategy();
				if (strategy.has("autopic_0")) {
					s.setAutoPic(strategy.getString("autopic_0"));
				}
				if (strategy.has("picfrom")) {
					s.setPicFrom(strategy.getInt("picfrom"));
				}
				if (strategy.has("tourl")) {
					s.setToUrl(strategy.getString("tourl"));
				}
				if (strategy.has("h5id")) {
					s.setH5id(strategy.getInt("h5id"));
				}
				if (strategy.has("lng")) {
					s.setLng(strategy.getInt("lng"));
				}
				if (strategy.has("type")) {
					s.setType(strategy.getInt("type"));
				}
				if (strategy.has("id")) {
					s.setId(strategy.getInt("id"));
				}
				if (strategy.has("stid")) {
					s.setStid(strategy.getInt("stid"));
				}
				if (strategy.has("title")) {
					s.setTitle(strategy.getString("title"));
				}
				if (strategy.has("barid")) {
					s.setBarId(strategy.getInt("barid"));
				}
				if (strategy.has("secondsite")) {
					s.setSecondSite(strategy.getInt("secondsite"));
				}
				if (strategy.has("lat")) {
					s.setLat(strategy.getLong("lat"));
				}
				if (strategy.has("mname")) {
					s.setMname(strategy.getString("mname"));
				}
				if (strategy.has("objid")) {
					s.setObjId(strategy.getInt("objid"));
				}
				if (strategy.has("copys")) {
					s.setCopys(strategy.getString("copys"));
				}
				if (strategy.has("labels")) {
					s.setLabels(strategy.getString("labels"));
				}
				if (strategy.has("v_width")) {
					s.setVWidth(strategy.getInt("v_width"));
				}
				if (strategy.has("h")) {
					s.setH(strategy.getInt("h"));
				}
				if (strategy.has("v_height")) {
					s.setVHeight(strategy.getInt("v_height"));
				}
				if (strategy.has("cityid")) {
					s.setCityId(strategy.getInt("cityid"));
				}
				if (strategy.has("w")) {
					s.setW(strategy.getInt("w"));
				}
				if (strategy.has("totype1")) {
					s.setToType1(strategy.getInt("totype1"));
				}
				if (strategy.has("totype")) {
					s.setToType(strategy.getInt("totype"));
				}
				if (strategy.has("btid")) {
					s.setBtid(strategy.getInt("btid"));
				}
				if (strategy.has("create_time")) {
					s.setCreateTime(strategy.getString("create_time"));
				}
				if (strategy.has("mid")) {
					s.setMid(strategy.getInt("mid"));
				}
				if (strategy.has("verison_url")) {
					s.setVersionUrl(strategy.getString("verison_url"));
				}
				if (strategy.has("indexs")) {
					s.setIndexs(strategy.getInt("indexs"));
				}
				strategies.add(s);
			}
		}
		return strategies;
	}
}
