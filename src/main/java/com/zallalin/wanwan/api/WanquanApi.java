/*
 * Sends the circle-related HTTP requests of the app and turns their JSON answers into bean
 * objects. Each public call fills a parameter map and passes it with a URL from Constant to
 * CommonUtil.doRequest. The reply is then either wrapped by BaseHttpResult.fromJson or handed to a
 * private parser; in the calls that check a code, only a code of 1000 leads to parsing the info.
 * parseWanquan is the shared reader for one circle and is used by the list parsers and the detail
 * calls, while parseUser reads the people in member lists. The class keeps no fields of its own,
 * and the current user is read from UserUtil.currentUser. The short methods at the end give other
 * names to the calls above, some with fixed arguments.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Group;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.InterestCircleResult;
import com.zallalin.wanwan.bean.interest.QuanziMember;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.interest.WanquanAlbum;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.bean.interest.WanquanList;
import com.zallalin.wanwan.bean.interest.WanquanResult;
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

/**
 * 玩圈相关的api
 */
public class WanquanApi
{
	/**
	 * 获取推荐的玩圈
	 * 
	 * @param cityId
	 *            城市编号
	 * @param cont
	 *            关键字
	 * @param pageno
	 *            请求的页码
	 * @return
	 */
	public static WanquanList getRecommendedWanquan(String cityId, String cont, String pageno)
	{
		// Page size is fixed at "20". cityid, cont and pageno are passed through as given, so a
		// null argument goes into the map as a null value.
		String url = Constant.URL_RECOMMENDED_WANQUAN;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cityid", cityId);
		params.put("cont", cont);
		params.put("pageno", pageno);
		params.put("pagesize", "20");

		String strResult = CommonUtil.doRequest(url, params);
		// Only a null reply yields null here. An empty string reaches the parser, where new
		// JSONObject throws a JSONException that is caught, so the caller gets an empty
		// WanquanList rather than null.
		return strResult == null ? null : parseWanquanListResult(strResult);
	}

	/**
	 * 解析玩圈列表数据
	 * 
	 * @param strResult
	 * @return
	 */
	private static WanquanList parseWanquanListResult(String strResult)
	{
		// The result is created before parsing so that a failure still returns it, holding
		// whatever lists were filled before the failure. A list whose key is absent or whose array
		// is empty is left as the bean's default.
		WanquanList wanquanList = new WanquanList();
		try
		{
			JSONObject jo = new JSONObject(strResult);
			if (jo.has("info"))
			{
				JSONObject joInfo = jo.getJSONObject("info");
				// 推荐
				if (joInfo.has("tj"))
				{
					// Entries under "tj" go into mine, "tc" below into joined and "hy" into hot.
					// Each element must be a JSON object, or getJSONObject throws and the rest of
					// the reply is dropped.
					JSONArray jaReco = joInfo.getJSONArray("tj");
					if (jaReco != null && jaReco.length() > 0)
					{
						int nMax = jaReco.length();
						List<Wanquan> recomList = new ArrayList<Wanquan>();
						for (int i = 0; i < nMax; i++)
						{
							// parseWanquan can also throw NumberFormatException from its member
							// count. The catch below takes only JSONException, so that error
							// propagates to the caller of getRecommendedWanquan.
							recomList.add(parseWanquan(jaReco.getJSONObject(i)));
						}
						wanquanList.mine = recomList;
					}
				}
				// 同城
				if (joInfo.has("tc"))
				{
					JSONArray jaSameCity = joInfo.getJSONArray("tc");
					if (jaSameCity != null && jaSameCity.length() > 0)
					{
						int nMax = jaSameCity.length();
						List<Wanquan> sameCityList = new ArrayList<Wanquan>();
						for (int i = 0; i < nMax; i++)
						{
							sameCityList.add(parseWanquan(jaSameCity.getJSONObject(i)));
						}
						wanquanList.joined = sameCityList;
					}
				}
				// 活跃
				if (joInfo.has("hy"))
				{
					JSONArray jaStrive = joInfo.getJSONArray("hy");
					if (jaStrive != null && jaStrive.length() > 0)
					{
						int nMax = jaStrive.length();
						List<Wanquan> striveList = new ArrayList<Wanquan>();
						for (int i = 0; i < nMax; i++)
						{
							striveList.add(parseWanquan(jaStrive.getJSONObject(i)));
						}
						wanquanList.hot = striveList;
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return wanquanList;
	}

	/**
	 * 获取我的玩圈列表
	 * 
	 * @return
	 */
	public static WanquanResult getMyWanquanList()
	{
		String url = Constant.URL_MY_WANQUAN;
		Map<String, Object> params = new HashMap<String, Object>();
		// Requires a logged-in user: UserUtil.currentUser is dereferenced here with no null check,
		// unlike in getWanquanById.
		params.put("userid", UserUtil.currentUser.getUserId());
		String strResult = CommonUtil.doRequest(url, params);
		// Unlike getRecommendedWanquan, an empty reply also yields null here, so null covers both
		// no reply and an empty one.
		return TextUtils.isEmpty(strResult) ? null : parseWanquanResult(strResult);
	}

	/**
	 * 解析玩圈的列表接口结果
	 * 
	 * @param strResult
	 * @return
	 */
	private static WanquanResult parseWanquanResult(String strResult)
	{
		WanquanResult wanquanResult = new WanquanResult();
		try
		{
			JSONObject jo = new JSONObject(strResult);
			if (jo.has("info"))
			{
				JSONObject joInfo = jo.getJSONObject("info");
				// 我建的
				if (joInfo.has("mylist"))
				{
					// "mylist" fills wanquans with category "1", and "enterlist" below fills
					// joined with category "2". An empty array leaves the field null, because
					// parseWanquanList returns null for it.
					JSONArray jaMyBuild = joInfo.getJSONArray("mylist");
					List<Wanquan> myBuildList = parseWanquanList(jaMyBuild, "1");
					wanquanResult.wanquans = myBuildList;
				}
				// 我参与的
				if (joInfo.has("enterlist"))
				{
					JSONArray jaMyJoin = joInfo.getJSONArray("enterlist");
					List<Wanquan> myJoinList = parseWanquanList(jaMyJoin, "2");
					wanquanResult.joined = myJoinList;
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return wanquanResult;
	}

	/**
	 * 解析玩圈列表
	 * 
	 * @param jArray
	 * @param catgoryid
	 *            分组id （1表示我的创建，2表示我的参与），只设置在第一项上
	 * @return
	 * @throws JSONException
	 */
	public static List<Wanquan> parseWanquanList(JSONArray jArray, String catgoryid)
			throws JSONException
	{
		// Null and empty input both return null, not an empty list, so callers must check for
		// null.
		if (jArray == null || jArray.length() == 0)
		{
			return null;
		}
		List<Wanquan> wqList = new ArrayList<Wanquan>();
		int nMax = jArray.length();
		for (int i = 0; i < nMax; i++)
		{
			Wanquan wqItem = parseWanquan(jArray.getJSONObject(i));
			// Only index 0 gets the category. For example, three circles with catgoryid "2" give a
			// list of three in which only the first has categoryId "2"; the others keep whatever
			// parseWanquan left.
			if (i == 0)
			{
				wqItem.categoryId = catgoryid;
			}
			wqList.add(wqItem);
		}
		return wqList;
	}

	/**
	 * 解析单个玩圈
	 * 
	 * @param joItem
	 * @return
	 * @throws JSONException
	 */
	private static Wanquan parseWanquan(JSONObject joItem) throws JSONException
	{
		Wanquan wqItem = new Wanquan();
		wqItem.init();
		// Text fields pass "" as the third argument, while count and flag fields such as members,
		// mode, isown and hbstate pass "0".
		String strId = CommonUtil.getJsonString(joItem, "id", "");
		String strTitle = CommonUtil.getJsonString(joItem, "title", "");
		String strHeadPic = CommonUtil.getJsonString(joItem, "headpic", "");
		String strSign = CommonUtil.getJsonString(joItem, "signature", "");
		String strProvince = CommonUtil.getJsonString(joItem, "provincename", "");
		String strCity = CommonUtil.getJsonString(joItem, "cityname", "");
		String strProvinceId = CommonUtil.getJsonString(joItem, "provinceid", "");
		String strCityId = CommonUtil.getJsonString(joItem, "cityid", "");
		String strJianjie = CommonUtil.getJsonString(joItem, "introduce", "");
		String strCoverPic = CommonUtil.getJsonString(joItem, "coverpic", "");
		String strUserId = CommonUtil.getJsonString(joItem, "userid", "");
		// members stays a string here and is converted with Integer.parseInt when it is assigned.
		// A non-numeric value such as "" or "12k" throws NumberFormatException out of this method.
		String strMembers = CommonUtil.getJsonString(joItem, "members", "0");
		String strIsInCoterie = CommonUtil.getJsonString(joItem, "isincoterie", "0");
		String strMode = CommonUtil.getJsonString(joItem, "mode", "0");
		String strIsOwn = CommonUtil.getJsonString(joItem, "isown", "0");
		String strIsDisturb = CommonUtil.getJsonString(joItem, "isdisturb", "0");
		String strHbState = CommonUtil.getJsonString(joItem, "hbstate", "0");
		String strChatId = CommonUtil.getJsonString(joItem, "groupchatid", "");
		String strShareCopy = CommonUtil.getJsonString(joItem, "sharecopy", "");
		String strShareUrl = CommonUtil.getJsonString(joItem, "shareurl", "");
		String strSharePic = CommonUtil.getJsonString(joItem, "sharepic", "");
		String strActSize = CommonUtil.getJsonString(joItem, "actsize", "0");
		String albumid = CommonUtil.getJsonString(joItem, "albumid", "0");
		String maxdyn = CommonUtil.getJsonString(joItem, "maxDynId", "0");

		// 活动列表
		List<HuodongList> actList = null;
		// actList stays null when "actlist" is missing or empty, whereas memberList and imageList
		// below become empty lists in that case.
		if (joItem.has("actlist"))
		{
			JSONArray jaActList = joItem.getJSONArray("actlist");
			if (jaActList != null && jaActList.length() > 0)
			{
				int nMax = jaActList.length();
				actList = new ArrayList<HuodongList>();
				for (int i = 0; i < nMax; i++)
				{
					HuodongList actItem = new HuodongList();
					JSONObject joAct = jaActList.getJSONObject(i);
					actItem.id = CommonUtil.getJsonString(joAct, "id", "");
					actItem.title = CommonUtil.getJsonString(joAct, "title", "");
					actItem.time = CommonUtil.getJsonString(joAct, "time", "");
					actItem.price = CommonUtil.getJsonString(joAct, "price", "");
					actItem.sales = CommonUtil.getJsonString(joAct, "sales", "0");
					actItem.date = CommonUtil.getJsonString(joAct, "date", "");
					actList.add(actItem);
				}
			}
		}
		// 玩圈属性优先级（属性不可为空，做了判空）
		List<String> amusements = new ArrayList<String>();
		try
		{
			if (joItem.has("amusements"))
			{
				// The value is read with getString and parsed again, so a string holding array
				// text is accepted. Blank entries are dropped. Any error stops the loop but keeps
				// the entries collected so far, because the list is created outside the try.
				JSONArray jaAmusement = new JSONArray(joItem.getString("amusements"));
				if (jaAmusement.length() > 0)
				{
					int nMax = jaAmusement.length();
					for (int i = 0; i < nMax; i++)
					{
						String strAmusement = jaAmusement.getString(i);
						if (!TextUtils.isEmpty(strAmusement))
						{
							amusements.add(strAmusement);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		// 玩圈属性的颜色（缺少时补"0"）
		List<String> amuseColors = new ArrayList<String>();
		try
		{
			if (joItem.has("amusecolors"))
			{
				if (joItem.has("amusecolors"))
				{
					JSONArray jaAmuseColors = new JSONArray(joItem.getString("amusecolors"));
					if (jaAmuseColors.length() > 0)
					{
						// When the array is non-empty, exactly three colors are produced, with "0"
						// in any missing position. For example, ["5"] gives ["5","0","0"], and a
						// fourth entry is ignored. A present but empty array leaves the list
						// empty, because neither the loop nor the fallback runs.
						for (int i = 0; i < 3; i++)
						{
							String strColor = "0";
							try
							{
								strColor = jaAmuseColors.getString(i);
							}
							catch (Exception e)
							{
							}
							amuseColors.add(strColor);
						}
					}
				}
			}
			else
			{
				// A missing key or a value that cannot be parsed gives three "0" entries. Together
				// with the loop above, the list is either empty or holds exactly three entries.
				amuseColors.add("0");
				amuseColors.add("0");
				amuseColors.add("0");
			}
		}
		catch (Exception e)
		{
			amuseColors.add("0");
			amuseColors.add("0");
			amuseColors.add("0");
		}
		// 玩圈成员
		List<User> memberlist = new ArrayList<User>();
		if (joItem.has("memberlist"))
		{
			JSONArray jaMemberlist = joItem.getJSONArray("memberlist");
			if (jaMemberlist != null && jaMemberlist.length() > 0)
			{
				int nMax = jaMemberlist.length();
				for (int i = 0; i < nMax; i++)
				{
					JSONObject joMember = jaMemberlist.getJSONObject(i);
					String strUserPic = CommonUtil.getJsonString(joMember, "userpic", "");
					// Only userpic, userid and distance are copied from each member, and distance
					// falls back to "0".
					String strMemUserId = CommonUtil.getJsonString(joMember, "userid", "");
					String strMemDistance = CommonUtil.getJsonString(joMember, "distance", "0");
					User userItem = new User();
					userItem.setUserPic(strUserPic);
					userItem.setUserId(strMemUserId);
					userItem.setDistance(strMemDistance);
					memberlist.add(userItem);
				}
			}
		}

		// 图片墙
		List<String> imagelist = new ArrayList<String>();
		if (joItem.has("imagelist"))
		{
			JSONArray jaImagelist = joItem.getJSONArray("imagelist");
			if (jaImagelist != null && jaImagelist.length() > 0)
			{
				int nMax = jaImagelist.length();
				for (int i = 0; i < nMax; i++)
				{
					// Each image entry must be an object. Only its "pic" string is kept, with ""
					// when absent, so blank URLs can appear in the list.
					JSONObject joImage = jaImagelist.getJSONObject(i);
					String strPic = CommonUtil.getJsonString(joImage, "pic", "");
					imagelist.add(strPic);
				}
			}
		}

		// 圈子动态列表
		List<InterestCircleContent> dylist = null;
		if (joItem.has("dynlist"))
		{
			JSONArray jaDylist = joItem.getJSONArray("dynlist");
			if (jaDylist != null && jaDylist.length() > 0)
			{
				try
				{
					// Posts are parsed by InterestCircleApi.parseContentList. Any failure there is
					// caught and dylist stays null, so the circle is still returned, just without
					// posts.
					dylist = InterestCircleApi.parseContentList(jaDylist);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		wqItem.setId(strId);
		wqItem.setTitle(strTitle);
		wqItem.setHeadPic(strHeadPic);
		wqItem.signature = strSign;
		wqItem.provinceName = strProvince;
		wqItem.provinceId = strProvinceId;
		wqItem.cityId = strCityId;
		wqItem.cityName = strCity;
		wqItem.signature = strSign;
		// The description field receives the signature value, not the introduce text.
		wqItem.description = strSign;
		wqItem.amusements = amusements;
		wqItem.amuseColors = amuseColors;
		wqItem.introduce = strJianjie;
		wqItem.userId = strUserId;
		wqItem.coverPic = strCoverPic;
		wqItem.memberCount = Integer.parseInt(strMembers);
		wqItem.isInCoterie = strIsInCoterie;
		// position is set only when the key is present, so otherwise the bean's default stays. A
		// non-integer value makes getInt throw a JSONException.
		if (joItem.has("position")) {
			wqItem.position = joItem.getInt("position");
		}

		wqItem.memberList = memberlist;
		wqItem.mode = strMode;
		wqItem.isOwn = strIsOwn;
		wqItem.isDisturb = strIsDisturb;
		wqItem.hbState = strHbState;
		wqItem.groupChatId = strChatId;
		wqItem.shareCopy = strShareCopy;
		wqItem.sharePic = strSharePic;
		wqItem.shareUrl = strShareUrl;
		wqItem.actSize = strActSize;
		wqItem.actList = actList;
		wqItem.imageList = imagelist;
		wqItem.dynList = dylist;
		wqItem.albumId = albumid;
		wqItem.actList = actList;
		wqItem.maxDynId = maxdyn;
		return wqItem;
	}

	/**
	 * 根据玩圈id查找玩圈
	 * 
	 * @param strWqid
	 *            玩圈Id
	 * @return
	 */
	public static Wanquan getWanquanById(String strWqid)
	{
		// Every failure ends in null: a network error, a bad reply or a code other than 1000.
		// Callers therefore cannot tell these causes apart.
		Wanquan wqRst = null;
		try
		{
			String surl = Constant.URL_WANQUAN_DETAIL;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", strWqid);
			// userid is optional here. Without a logged-in user the request goes out with only the
			// circle id.
			if (UserUtil.currentUser != null)
			{
				params.put("userid", UserUtil.currentUser.getUserId());
			}
			String result = CommonUtil.doRequest(surl, params);
			if (!TextUtils.isEmpty(result))
			{
				BaseHttpResult baseResult = BaseHttpResult.fromJson(result);
				if (baseResult.getCode() == 1000)
				{
					JSONObject joItem = new JSONObject(baseResult.getInfo());
					wqRst = parseWanquan(joItem);
				}
			}
		}
		catch (Exception e)
		{
		}
		return wqRst;
	}

	/**
	 * 加载玩圈的动态
	 * 
	 * @param strWqid
	 *            玩圈id
	 * @param maxDynId
	 *            请求的最大动态id（上次请求到的）
	 * @param pageno
	 *            请求的页码
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return
	 */
	public static Wanquan getWanquanDynamics(String strWqid, String maxDynId,
			String pageno, String latitude, String longitude)
	{
		Wanquan wqRst = null;
		try
		{
			// This uses the same detail URL as getWanquanById but adds paging, the last seen post
			// id and coordinates. Any posts in the answer are read from its "dynlist" key by
			// parseWanquan.
			String surl = Constant.URL_WANQUAN_DETAIL;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", strWqid);
			if (UserUtil.currentUser != null)
			{
				params.put("userid", UserUtil.currentUser.getUserId());
			}
			params.put("maxDynId", maxDynId);
			params.put("pageno", pageno);
			params.put("pagesize", "20");
			params.put("lat", latitude);
			// Longitude goes under the key "lnt", the same spelling used in updateWanquanInfo and
			// getQuanziMembers.
			params.put("lnt", longitude);
			String result = CommonUtil.doRequest(surl, params);
			if (!TextUtils.isEmpty(result))
			{
				Wanquan wqResult = new Wanquan();
				wqResult.parseJson(result);
				// 请求失败时返回带错误码的结果对象
				wqRst = wqResult.getCode() == 1000
						? parseWanquan(new JSONObject(wqResult.getInfo())) : wqResult;
			}
		}
		catch (Exception e)
		{
		}
		// Null means no reply or an exception. Any other result must be checked with getCode
		// before its fields are read, because it may be the error holder rather than a parsed
		// circle.
		return wqRst;
	}

	/**
	 * 根据群聊Id获取玩圈信息
	 * 
	 * @param strChatId
	 * @return
	 */
	public static Group getGroupByChatId(String strChatId)
	{
		try
		{
			Group groupItem = new Group();
			// The chat id is set before the request, but the group is returned only on code 1000.
			// Every other path returns null, including a missing current user, whose dereference
			// throws inside the try.
			groupItem.chatId = strChatId;
			String strUrl = Constant.URL_GROUP_BY_CHAT_ID;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("chatId", strChatId);
			params.put("userid", UserUtil.currentUser.getUserId());
			String result = CommonUtil.doRequest(strUrl, params);
			BaseHttpResult hresult = BaseHttpResult.fromJson(result);
			if (hresult.getCode() == 1000)
			{
				JSONObject joInfo = new JSONObject(hresult.getInfo());
				String strTitle = CommonUtil.getJsonString(joInfo, "title", "");
				String strHeadPic = CommonUtil.getJsonString(joInfo, "headpic", "");
				String strId = CommonUtil.getJsonString(joInfo, "id", "");
				String strUserId = CommonUtil.getJsonString(joInfo, "userid", "");
				String strIsDisturb = CommonUtil.getJsonString(joInfo, "isdisturb", "0");
				// hbstate falls back to "" here while isdisturb falls back to "0". In parseWanquan
				// both fall back to "0".
				String strHbState = CommonUtil.getJsonString(joInfo, "hbstate", "");

				groupItem.title = strTitle;
				groupItem.headPic = strHeadPic;
				groupItem.id = strId;
				groupItem.userId = strUserId;
				groupItem.isDisturb = strIsDisturb;
				groupItem.hbState = strHbState;
				return groupItem;
			}
		}
		catch (Exception e)
		{
		}
		return null;
	}

	/**
	 * 更新玩圈信息
	 * 
	 * @param strId
	 *            玩圈ID
	 * @param strHeadPic
	 *            玩圈头像
	 * @param strTitle
	 *            名称
	 * @param strSign
	 *            签名
	 * @param strAmusements
	 *            可以选择编号。多个属性用#分隔。例如：1#3#5
	 * @param strIntroduce
	 *            简介
	 * @param strCoverPic
	 *            封面图片（链接）
	 * @param strAmuseColor
	 *            属性对应的颜色（可以选择颜色中的编号）多个颜色用#分隔
	 * @return
	 */
	public static BaseHttpResult updateWanquanInfo(String strId, String strUserId,
			String strHeadPic, String strTitle, String strSign, String strCityId,
			String strAmusements, String strIntroduce, String strCoverPic, String strAmuseColor,
			String strMode, String strLnt, String strLat)
	{
		String url = Constant.URL_UPDATE_WANQUAN;
		Map<String, Object> params = new HashMap<String, Object>();
		// userid is always sent. Every other field is added only when it is non-empty, so passing
		// "" or null leaves that field out of the request entirely.
		params.put("userid", strUserId);
		if (!TextUtils.isEmpty(strId))
		{
			params.put("id", strId);
		}
		if (!TextUtils.isEmpty(strHeadPic))
		{
			params.put("headpic", strHeadPic);
		}
		if (!TextUtils.isEmpty(strTitle))
		{
			params.put("title", strTitle);
		}
		if (!TextUtils.isEmpty(strSign))
		{
			params.put("signature", strSign);
		}
		if (!TextUtils.isEmpty(strCityId))
		{
			params.put("cityid", strCityId);
		}
		if (!TextUtils.isEmpty(strAmusements))
		{
			params.put("amusements", strAmusements);
		}
		if (!TextUtils.isEmpty(strIntroduce))
		{
			params.put("introduce", strIntroduce);
		}
		if (!TextUtils.isEmpty(strCoverPic))
		{
			params.put("coverpic", strCoverPic);
		}
		if (!TextUtils.isEmpty(strAmuseColor))
		{
			params.put("amusecolors", strAmuseColor);
		}
		if (!TextUtils.isEmpty(strMode))
		{
			params.put("mode", strMode);
		}
		if (!TextUtils.isEmpty(strLnt))
		{
			params.put("lnt", strLnt);
		}
		if (!TextUtils.isEmpty(strLat))
		{
			params.put("lat", strLat);
		}
		String strResult = CommonUtil.doRequest(url, params);
		// A null reply gives null; otherwise fromJson supplies the code and info. The small
		// request methods that follow use the same pattern.
		return strResult == null ? null : BaseHttpResult.fromJson(strResult);
	}

	/**
	 * 以玩圈Id和用户Id提交请求
	 * 
	 * @param strWanquanId
	 *            玩圈Id
	 * @param strUserId
	 *            用户Id
	 * @return
	 */
	public static BaseHttpResult submitWanquanUser(String strWanquanId, String strUserId)
	{
		String url = Constant.URL_WANQUAN_USER;
		Map<String, Object> params = new HashMap<String, Object>();
		// The circle id goes under "id" here, while exitWanquan and invitemember send it as
		// "cotid".
		params.put("id", strWanquanId);
		params.put("userid", strUserId);
		String strResult = CommonUtil.doRequest(url, params);
		return strResult == null ? null : BaseHttpResult.fromJson(strResult);
	}

	/**
	 * 清空用户记录（退出玩圈）
	 * 
	 * @param strUserId
	 * @param strWanquanId
	 * @return
	 */
	public static BaseHttpResult exitWanquan(String strUserId, String strWanquanId)
	{
		String url = Constant.URL_EXIT_WANQUAN;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", strUserId);
		params.put("cotid", strWanquanId);
		String strResult = CommonUtil.doRequest(url, params);
		return strResult == null ? null : BaseHttpResult.fromJson(strResult);
	}

	/**
	 * 邀请玩圈成员
	 * 
	 * @param strUserId
	 * @param strWanquanId
	 * @param strType
	 * @return
	 */
	public static BaseHttpResult invitemember(String strUserId, String strWanquanId,
			String strType)
	{
		String url = Constant.URL_INVITE_MEMBER;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", strUserId);
		params.put("cotid", strWanquanId);
		// The type string is passed through as given. The methods at the end of the class fix
		// particular values, such as "4" in requestQuanzi.
		params.put("type", strType);
		String strResult = CommonUtil.doRequest(url, params);
		return strResult == null ? null : BaseHttpResult.fromJson(strResult);
	}

	/**
	 * 加载玩圈的动态
	 * 
	 * @param strId
	 *            玩圈Id
	 * @param strMaxdynid
	 *            最大动态ID
	 * @param strPageno
	 *            请求的页码
	 * @return
	 */
	public static InterestCircleResult getCircleDynamics(String strId, String strMaxdynid,
			String strPageno)
	{
		InterestCircleResult icResult = null;

		String surl = Constant.URL_CIRCLE_DYNAMICS;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", strId);
		params.put("maxDynId", strMaxdynid);
		params.put("pageno", strPageno);
		params.put("pagesize", "20");
		String result = CommonUtil.doRequest(surl, params);
		// A null reply gives a null result. Parsing is done by InterestCircleApi.parseResult, so
		// this reply is read the same way as that class's own results.
		if (result != null)
		{
			icResult = InterestCircleApi.parseResult(result);
		}
		return icResult;
	}

	/**
	 * 获取玩圈成员
	 * 
	 * @param strId
	 *            玩圈Id
	 * @param pageno
	 *            请求的页码
	 * @return
	 */
	public static List<User> getWanquanMembers(String strId, String pageno)
	{
		List<User> listUser = null;
		String strUrl = Constant.URL_WANQUAN_MEMBERS;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", strId);
		params.put("pageno", pageno);
		params.put("pagesize", "20");
		String strResult = CommonUtil.doRequest(strUrl, params);
		// The reply's "info" is expected to be an array of user objects, each read by parseUser.
		listUser = strResult == null ? null : parseUserList(strResult);
		return listUser;
	}

	/**
	 * 解析用户列表
	 * 
	 * @param strResult
	 * @return
	 */
	private static List<User> parseUserList(String strResult)
	{
		// Returns null when "info" is absent or empty. If a later element fails, the catch returns
		// the users parsed before it, so a short list can mean a partial parse.
		List<User> listUser = null;
		try
		{
			JSONObject joResult = new JSONObject(strResult);
			if (joResult.has("info"))
			{
				JSONArray jaUser = joResult.getJSONArray("info");
				if (jaUser != null && jaUser.length() > 0)
				{
					listUser = new ArrayList<User>();
					int nMax = jaUser.length();
					for (int i = 0; i < nMax; i++)
					{
						JSONObject joUser = jaUser.getJSONObject(i);
						listUser.add(parseUser(joUser));
					}
				}
			}
		}
		catch (JSONException e)
		{
		}
		return listUser;
	}

	/**
	 * 获取玩圈成员列表
	 * 
	 * @param strUserId
	 * @param cotid
	 * @param strPageNo
	 * @return
	 */
	public static List<User> getCotMembers(String strUserId, String cotid, String strPageNo)
	{
		String url = Constant.URL_COT_MEMBERS;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", strUserId);
		params.put("cotid", cotid);
		params.put("pageno", strPageNo);
		params.put("pagesize", "20");

		List<User> listUser = null;
		String strResult = CommonUtil.doRequest(url, params);
		if (null != strResult)
		{
			BaseHttpResult result = BaseHttpResult.fromJson(strResult);
			// The info string is expected to be JSON array text. Any code other than 1000 leaves
			// the result null.
			if (result.getCode() == 1000)
			{
				listUser = parseUserArray(result.getInfo());
			}
		}
		return listUser;
	}

	/**
	 * 解析用户Json数组
	 * 
	 * @param strInfo
	 * @return
	 */
	private static List<User> parseUserArray(String strInfo)
	{
		// An empty array yields null. A failure partway through returns the users read so far.
		// isWq is stored as given, with "" when it is missing.
		List<User> listUser = null;
		try
		{
			JSONArray jaUsers = new JSONArray(strInfo);
			if (jaUsers.length() > 0)
			{
				listUser = new ArrayList<User>();
				int nMax = jaUsers.length();
				for (int i = 0; i < nMax; i++)
				{
					JSONObject joUser = jaUsers.getJSONObject(i);
					String strUserName = CommonUtil.getJsonString(joUser, "username", "");
					String strSex = CommonUtil.getJsonString(joUser, "sex", "");
					String strIsWq = CommonUtil.getJsonString(joUser, "isWq", "");
					String strUserId = CommonUtil.getJsonString(joUser, "userid", "");
					String strUserPic = CommonUtil.getJsonString(joUser, "userpic", "");
					String strAge = CommonUtil.getJsonString(joUser, "age", "");

					User userItem = new User();
					userItem.setUserName(strUserName);
					userItem.setSex(strSex);
					userItem.isWq = strIsWq;
					userItem.setUserId(strUserId);
					userItem.setUserPic(strUserPic);
					userItem.setAge(strAge);

					listUser.add(userItem);
				}
			}
		}
		catch (Exception e)
		{
		}
		return listUser;
	}

	/**
	 * 获取玩圈的相册信息
	 * 
	 * @param strCotId
	 * @param strUserId
	 * @return
	 */
	public static List<WanquanAlbum> getAlbumList(String strCotId, String strUserId)
	{
		// The list is never null. Any failure, or a code other than "1000", returns it empty, and
		// an error mid-loop returns the albums read up to that point. Here the code is compared as
		// a string, while the other methods compare an int.
		List<WanquanAlbum> listAlbums = new ArrayList<WanquanAlbum>();
		try
		{
			String result = CommonUtil.doRequestString(strCotId, strUserId);

			JSONObject jo = new JSONObject(result);
			String code = jo.getString("code");
			if (!"1000".equals(code))
			{
				return listAlbums;
			}
			JSONArray ja = new JSONArray(jo.getString("info"));
			for (int i = 0; i < ja.length(); i++)
			{
				// The cast requires each element to be a JSON object. Anything else throws
				// ClassCastException, which the catch turns into the partial list.
				JSONObject item = (JSONObject) ja.get(i);
				String strAlbid = CommonUtil.getJsonString(item, "albumid", "");
				String strAlbName = CommonUtil.getJsonString(item, "title", "");
				String strAlbDescription = CommonUtil.getJsonString(item, "count", "");
				String strLastUpdate = CommonUtil.getJsonString(item, "description1", "");
				String strBgpic = CommonUtil.getJsonString(item, "bgpic", "");
				WanquanAlbum album = new WanquanAlbum();
				album.createTime = strAlbDescription;
				album.albumId = strAlbid;
				album.title = strAlbName;
				album.cover = strLastUpdate;
				album.photoCount = strBgpic;
				listAlbums.add(album);
			}
			return listAlbums;
		}
		catch (Exception e)
		{
		}
		return listAlbums;
	}

	/**
	 * 获取指定相册的图片
	 * 
	 * @param strCotId
	 * @param strUserId
	 * @return
	 */
	public static List<WanquanAlbumPhoto> getAlbumPhotos(String strCotId, String strUserId)
	{
		// The info is an object whose "picnode" array holds groups, each with a "date" and a "pic"
		// array. The two loops flatten all groups into one list and copy each group's date onto
		// its photos. For example, groups of 2 and 3 pictures give five photos, and the first two
		// carry the first group's date.
		List<WanquanAlbumPhoto> listPhotos = new ArrayList<WanquanAlbumPhoto>();
		try
		{
			String result = CommonUtil.doRequestString(strCotId, strUserId);
			JSONObject jo = new JSONObject(result);
			String code = jo.getString("code");
			if (!"1000".equals(code))
			{
				return listPhotos;
			}
			JSONObject jsoninfo = new JSONObject(jo.getString("info"));
			if (jsoninfo.has("picnode"))
			{
				JSONArray jalist = new JSONArray(jsoninfo.getString("picnode"));
				for (int i = 0; i < jalist.length(); i++)
				{
					JSONObject jsonitem = jalist.getJSONObject(i);
					String date = CommonUtil.getJsonString(jsonitem, "date", "");
					// A group without a "pic" array throws and ends the parse, so only photos from
					// earlier groups are returned.
					JSONArray japhotos = jsonitem.getJSONArray("pic");
					for (int j = 0; j < japhotos.length(); j++)
					{
						JSONObject item = (JSONObject) japhotos.get(j);
						String strAlbid = CommonUtil.getJsonString(item, "albumid", "");
						String strPicId = CommonUtil.getJsonString(item, "picid", "");
						String strNick = CommonUtil.getJsonString(item, "nickname", "");
						String strId = CommonUtil.getJsonString(item, "userid", "");
						String strHeadPic = CommonUtil.getJsonString(item, "userpic", "");
						String strTime = CommonUtil.getJsonString(item, "cptime1", "");
						String strPicUrl = CommonUtil.getJsonString(item, "pic", "");
						String strPhotoCotId = CommonUtil.getJsonString(item, "cotid", "");
						WanquanAlbumPhoto photo = new WanquanAlbumPhoto();
						photo.albumId = strAlbid;
						photo.picId = strPicId;
						photo.pic = strPicUrl;
						// The picture URL is stored in both pic and path.
						photo.path = strPicUrl;
						photo.nickname = strNick;
						photo.userId = strId;
						photo.userPic = strHeadPic;
						photo.time = strTime;
						photo.cotId = strPhotoCotId;
						photo.date = date;
						listPhotos.add(photo);
					}
				}
			}
			return listPhotos;
		}
		catch (Exception e)
		{
		}
		return listPhotos;
	}


	/**
	 * 玩圈更新接收或免打扰消息设置
	 * @param strWanquanId 玩圈编号
	 * @param strUserId 用户Id
	 * @param strIsDisturb 是否接收或免打扰设置（0：接收 1：免打扰）
	 * @return
	 */
	public static BaseHttpResult updateDisturbSetting(String strWanquanId, String strUserId, String strIsDisturb) {
		String strUrl = Constant.URL_UPDATE_DISTURB;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", strWanquanId);
		params.put("userid", strUserId);
		params.put("isdisturb", strIsDisturb);
		String strResult = CommonUtil.doRequest(strUrl, params);
		return strResult == null ? null : BaseHttpResult.fromJson(strResult);
	}

	/**
	 * 解析用户
	 * 
	 * @param joItem
	 * @return
	 */
	private static User parseUser(JSONObject joItem)
	{
		// Every field here falls back to "", including distance, while the member reader in
		// parseWanquan uses "0".
		String strName = CommonUtil.getJsonString(joItem, "username", "");
		String strSex = CommonUtil.getJsonString(joItem, "sex", "");
		String strAge = CommonUtil.getJsonString(joItem, "age", "");
		String strId = CommonUtil.getJsonString(joItem, "userid", "");
		String strIsOwn = CommonUtil.getJsonString(joItem, "isown", "");
		String strHeadUrl = CommonUtil.getJsonString(joItem, "userpic", "");
		String strDistance = CommonUtil.getJsonString(joItem, "distance", "");
		String strLastVisitTime = CommonUtil.getJsonString(joItem, "time", "");
		String strSign = CommonUtil.getJsonString(joItem, "sign", "");

		List<Tag> tagsItem = new ArrayList<Tag>();
		if (joItem.has("tag"))
		{
			try
			{
				// When "tag" holds a non-empty array, exactly three tags are built. Positions
				// beyond the array or non-string entries become empty-text tags, so ["a"] gives
				// "a", "", "". A present but empty array gives no tags. A value that is not an
				// array throws, is caught, and also leaves no tags.
				JSONArray ja = joItem.getJSONArray("tag");
				if (ja != null && ja.length() > 0)
				{
					for (int i = 0; i < 3; i++)
					{
						Tag ti = new Tag();
						String strTagString = "";
						try
						{
							strTagString = (String) ja.get(i);
						}
						catch (Exception err)
						{
						}
						ti.setText(strTagString);
						ti.setChecked(false);
						tagsItem.add(ti);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// Without a "tag" key, the same Tag instance is added three times, so a change to one
			// entry shows in all three. setChecked is not called on it, unlike the tags built
			// above.
			Tag ti = new Tag();
			ti.setText("");
			tagsItem.add(ti);
			tagsItem.add(ti);
			tagsItem.add(ti);
		}

		List<String> tagsColor = new ArrayList<String>();
		try
		{
			if (joItem.has("tagcolor"))
			{
				JSONArray jaTagColors = new JSONArray(joItem.getString("tagcolor"));
				if (jaTagColors.length() > 0)
				{
					for (int i = 0; i < 3; i++)
					{
						// Each position falls back to the matching entry of the three default
						// strings, so ["X"] becomes "X" followed by the second and third defaults.
						// As with tags, a present but empty array leaves the list empty.
						tagsColor.add(jaTagColors.optString(i,
								new String[] { "BAA9E3", "E3BEA9", "E3A9B3" }[i]));
					}
				}
			}
			else
			{
				// A missing key, or a value that cannot be parsed as an array, gives the three
				// default strings in order.
				tagsColor.add("BAA9E3");
				tagsColor.add("E3BEA9");
				tagsColor.add("E3A9B3");
			}
		}
		catch (Exception e)
		{
			tagsColor.add("BAA9E3");
			tagsColor.add("E3BEA9");
			tagsColor.add("E3A9B3");
		}
		// 列表项
		User listItem = new User();
		listItem.setUserName(strName);
		listItem.setSex(strSex);
		listItem.setAge(strAge);
		listItem.setUserId(strId);
		listItem.isOwn = strIsOwn;
		listItem.setUserPic(strHeadUrl);
		listItem.setTime(strLastVisitTime);
		listItem.setJuli(strDistance);
		listItem.setSign(strSign);
		listItem.setTags(tagsItem);
		// The colors are stored in the tagNames field.
		listItem.tagNames = tagsColor;
		return listItem;
	}

	/**
	 * 获取玩圈圈子成员
	 *
	 * @param strCotId
	 * @param strLnt
	 * @param strLat
	 * @param strInterested 兴趣
	 * @param pageNo
	 * @return
	 */
	public static QuanziMember getQuanziMembers(String strCotId, String strLnt, String strLat,
			String strInterested, String pageNo) {
		// Any exception, including JSON errors thrown by parseQuanziMember, is swallowed and the
		// method returns null. The strInterested argument is sent under "content".
		QuanziMember quanziItem = null;
		try {
			String strUrl = Constant.URL_QUANZI_MEMBERS;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cotid", strCotId);
			params.put("lnt", strLnt);
			params.put("lat", strLat);
			params.put("content", strInterested);
			params.put("pageno", pageNo);
			params.put("pagesize", "20");
			String strResult = CommonUtil.doRequest(strUrl, params);
			if (null != strResult) {
				BaseHttpResult result = BaseHttpResult.fromJson(strResult);
				if (result.getCode() == 1000) {
					quanziItem = parseQuanziMember(result.getInfo());
				}
			}
		} catch (Exception e) {
		}
		return quanziItem;
	}

	/**
	 * 解析圈子成员
	 *
	 * @param strInfo
	 * @return
	 */
	private static QuanziMember parseQuanziMember(String strInfo)
			throws JSONException {
		// Empty info gives null. Otherwise the object is returned even when both "qz" and "ulist"
		// are missing, which leaves owner and members unset. The owner and each member go through
		// parseUser, so they get the same three-tag and three-color shape.
		if (!TextUtils.isEmpty(strInfo)) {
			QuanziMember quanziItem = new QuanziMember();
			JSONObject joInfo = new JSONObject(strInfo);
			if (joInfo.has("qz")) {
				User user = parseUser(joInfo.getJSONObject("qz"));
				quanziItem.owner = user;
			}
			if (joInfo.has("ulist")) {
				JSONArray jaMembers = joInfo.getJSONArray("ulist");
				if (jaMembers != null && jaMembers.length() > 0) {
					List<User> listUser = new ArrayList<User>();
					int nMax = jaMembers.length();
					for (int i = 0; i < nMax; i++) {
						JSONObject joUser = jaMembers.getJSONObject(i);
						listUser.add(parseUser(joUser));
					}
					quanziItem.members = listUser;
				}
			}
			return quanziItem;
		} else {
			return null;
		}
	}

	// ---- the forms under which callers use the calls above ----

	public static Wanquan getWanquan(String strWqid) {
		// This behaves exactly as getWanquanById, including returning null on every failure.
		return getWanquanById(strWqid);
	}

	public static InterestCircleResult getCircleContentList(String strId, String strMaxdynid, String strPageno) {
		return getCircleDynamics(strId, strMaxdynid, strPageno);
	}

	public static List<User> getMoreUsers(String strId, String pageno) {
		return getWanquanMembers(strId, pageno);
	}

	/** The users to pick from; each one's isWq ("1" a member, "0" can be invited) is its invite state. */
	public static List<User> getSelectableUsers(String strUserId, String cotid, String strPageNo) {
		// A null result from getCotMembers passes through, because the loop condition tests users
		// before each access.
		List<User> users = getCotMembers(strUserId, cotid, strPageNo);
		for (int i = 0; users != null && i < users.size(); i++) {
			// The chained assignment copies isWq into both inviteState and inviteStatus, so the
			// two fields always match after this call.
			users.get(i).inviteStatus = users.get(i).inviteState = users.get(i).isWq;
		}
		return users;
	}

	/** A member action of the circle: type "3" removes, "4" leaves, "5" adds the user(s). */
	public static BaseHttpResult operateMember(String strUserId, String strWanquanId, String strType) {
		return invitemember(strUserId, strWanquanId, strType);
	}

	public static BaseHttpResult requestByUserCotAndType(String strUserId, String strWanquanId, String strType) {
		// This sends the same request as operateMember; the type value alone chooses the action.
		return invitemember(strUserId, strWanquanId, strType);
	}

	/** The detail of a post (its praises and comments). */
	public static BaseHttpResult loadDynInfo(String strUserId, String strDynId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", strUserId);
		params.put("dynid", strDynId);
		// This always asks for the first page of 20 entries. Unlike the other calls, its URL comes
		// from Constant.zanListUrl.
		params.put("pageno", "1");
		params.put("pagesize", "20");
		String strResult = CommonUtil.doRequest(Constant.zanListUrl, params);
		return strResult == null ? null : BaseHttpResult.fromJson(strResult);
	}

	/** Joins the circle (the call of URL_EXIT_WANQUAN, which is the join action). */
	public static BaseHttpResult joinCircle(String strUserId, String strWanquanId) {
		return exitWanquan(strUserId, strWanquanId);
	}

	/** Joins the circle; the answer's info (its mode) is also handed on as data. */
	public static BaseHttpResult joinQuanzi(String strUserId, String strWanquanId) {
		BaseHttpResult result = exitWanquan(strUserId, strWanquanId);
		if (result != null) {
			// setData receives the same info string, so callers reading either getInfo or getData
			// see it. Nothing is copied when the reply is null.
			result.setData(result.getInfo());
		}
		return result;
	}

	/** Leaves the circle (member action "4"). */
	public static BaseHttpResult requestQuanzi(String strWanquanId, String strUserId) {
		// The argument order differs: this method takes the circle id first, while invitemember
		// takes the user id first, so the two are swapped on the way through.
		return invitemember(strUserId, strWanquanId, "4");
	}

	/** Renames the circle. */
	public static BaseHttpResult updateSetting(String strId, String strUserId, String strTitle) {
		// Every argument except the id, user and title is "", so updateWanquanInfo leaves those
		// fields out and only userid, id and title are sent.
		return updateWanquanInfo(strId, strUserId, "", strTitle, "", "", "", "", "", "", "", "", "");
	}

	public static BaseHttpResult updateWanquan(String strId, String strUserId,
			String strHeadPic, String strTitle, String strSign, String strCityId,
			String strAmusements, String strIntroduce, String strCoverPic, String strAmuseColor,
			String strMode, String strLnt, String strLat) {
		// This is a straight pass-through with the same argument order as updateWanquanInfo.
		return updateWanquanInfo(strId, strUserId, strHeadPic, strTitle, strSign, strCityId,
				strAmusements, strIntroduce, strCoverPic, strAmuseColor, strMode, strLnt, strLat);
	}
}
