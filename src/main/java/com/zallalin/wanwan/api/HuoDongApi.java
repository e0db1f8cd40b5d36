/*
 * Sends signed POST requests for activity feeds, activity details, bookings, orders and ticket
 * records, and turns the JSON replies into app beans. Each public fetch method fills a parameter
 * map and sends it with CommonUtil.sendSignedPostRequest to a URL taken from Constant. It returns
 * null on an empty reply and otherwise hands the text to a private parser. The parsers read each
 * field through CommonUtil.getJsonString with a default, and most of them catch their own errors
 * and return null or a partly filled result. parseHuodongList is shared by the home, record and
 * order lists, and the methods at the end delegate to earlier ones under other names.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.HuoDongContentItem;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.huodong.TicketHistory;
import com.zallalin.wanwan.bean.huodong.YewanBooking;
import com.zallalin.wanwan.bean.huodong.YewanDetail;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.tagview.Tag;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields. The only outside state any method reads is
 * UserUtil.currentUser, in getHuodongDetail.
 */
public class HuoDongApi {

	/**
	 * Fetches one page of 20 items for the home feed. cityid is sent only when it is non-empty.
	 * lat is sent together with lnt only when lnt is non-empty, so a caller that passes lnt must
	 * pass lat too. Concatenating with "" turns a null type into the text "null".
	 */
	public static Home getHome(String type, String cityId, String lnt,
			String lat, int page) {
		String url = Constant.listActV40Url;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type + "");
		if (!TextUtils.isEmpty(cityId)) {
			params.put("cityid", cityId);
		}
		if (!TextUtils.isEmpty(lnt)) {
			params.put("lnt", lnt);
			params.put("lat", lat);
		}
		params.put("pageno", page + "");
		params.put("pagesize", "20");

		// A null or empty reply yields null without parsing. A non-empty reply goes to parseHome,
		// which returns a Home whenever the reply has an info key.
		String jsonString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		return parseHome(jsonString);
	}

	/**
	 * Returns null in four cases: the reply is empty, its code field is not the string "1000", the
	 * info has no parsable detail, or parsing throws anything. The catch takes every Exception, so
	 * runtime errors from parseHuodongDetail also end in null, such as a non-numeric distance or a
	 * timestamp shorter than 16 characters.
	 */
	public static HuoDong getHuodongDetail(String actId, String lat, String lnt) {
		String url = Constant.getActByIdUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		// The location pair is sent only when lnt is non-empty, and lat is then sent as given,
		// even if it is null.
		if (!TextUtils.isEmpty(lnt)) {
			params.put("lat", lat);
			params.put("lnt", lnt);
		}
		params.put("id", actId);
		// auserid is added only while someone is logged in, so anonymous requests carry just the
		// id and the optional location.
		if (UserUtil.currentUser != null) {
			params.put("auserid", UserUtil.currentUser.getId());
		}
		String jsonString = CommonUtil.sendSignedPostRequest(url, params);
		HuoDong huoDong = null;
		if (!TextUtils.isEmpty(jsonString)) {

			try {
				JSONObject root = new JSONObject(jsonString);
				if ("1000".equals(root.getString("code"))) {
					// info is read with getString and parsed again. This accepts info whether the
					// server sends a nested object or a JSON-encoded string.
					JSONObject info = new JSONObject(root.getString("info"));
					huoDong = parseHuodongDetail(info);
				}

			} catch (Exception e) {

			}

		}
		return huoDong;
	}

	/**
	 * Shares ywDetailUrl and the oid parameter with getTicketDetail. This method parses the reply
	 * into a YewanDetail with the full booking fields, while getTicketDetail parses it into a
	 * HuodongList.
	 */
	public static YewanDetail getYewanDetail(String orderId) {
		String url = Constant.ywDetailUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oid", orderId);
		String jsonString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		return parseYewanDetail(jsonString);
	}

	/**
	 * Builds the list only when BaseHttpResult reports code 1000 and its info parses as a JSON
	 * array. A missing reply, another code, or any exception thrown inside the try all yield null.
	 */
	public static List<HuodongList> getUserRecords(String userId, String page) {
		List<HuodongList> lists = null;
		try {
			String url = Constant.listCoterieActsUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", userId);
			params.put("pageno", page + "");
			params.put("pagesize", "20");
			String jsonString = CommonUtil.sendSignedPostRequest(url, params);

			if (!TextUtils.isEmpty(jsonString)) {
				BaseHttpResult r = BaseHttpResult.fromJson(jsonString);
				if (r.getCode() == 1000) {
					// parseHuodongList throws JSONException instead of catching it, so one bad
					// entry discards the whole page here.
					JSONArray array = new JSONArray(r.getInfo());
					lists = parseHuodongList(array);
				}
			}

		} catch (Exception e) {

		}

		return lists;
	}

	/**
	 * Takes an int page and converts it to text for pageno. The reply goes to parseManagedList,
	 * which keeps state, sign and read counts, the edit flag and reasons rather than the feed
	 * fields.
	 */
	public static List<HuodongList> getUserHuodongList(String userId,
			int pageIndex) {
		String url = Constant.listFqYwUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("auserid", userId);
		params.put("pageno", pageIndex + "");
		params.put("pagesize", "20");
		String jsonString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		return parseManagedList(jsonString);
	}

	/**
	 * Follows the same code-1000 and catch-all pattern as getUserRecords, against
	 * listActByUserV40Url. page is put into the map unchanged, so a null page is sent as null and
	 * not as the text "null".
	 */
	public static List<HuodongList> getUserOrders(String userId, String page) {
		List<HuodongList> lists = null;
		try {
			String url = Constant.listActByUserV40Url;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", userId);
			params.put("pageno", page);
			params.put("pagesize", "20");
			String jsonString = CommonUtil.sendSignedPostRequest(url, params);

			if (!TextUtils.isEmpty(jsonString)) {
				BaseHttpResult r = BaseHttpResult.fromJson(jsonString);
				if (r.getCode() == 1000) {
					JSONArray array = new JSONArray(r.getInfo());
					lists = parseHuodongList(array);
				}
			}

		} catch (Exception e) {

		}

		return lists;
	}

	/**
	 * page and pageSize go to the server unchanged, so the caller chooses the page size here
	 * instead of the fixed 20 used elsewhere.
	 */
	public static List<YewanBooking> getBookingList(String actId,
			String page, String pageSize) {
		String url = Constant.listOrderSignUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("actid", actId);
		params.put("pageno", page);
		params.put("pagesize", pageSize);
		String jsonString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		return parseBookingList(jsonString);
	}

	/**
	 * Asks for orders in one state, 20 per page.
	 */
	public static List<HuodongList> getOrderList(String userId,
			String bookingState, String page, String actId) {
		String url = Constant.listDrOrdsUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("auserid", userId + "");
		params.put("state", bookingState + "");
		params.put("pageno", page + "");
		params.put("pagesize", "20");
		// A non-empty actId switches the request from listDrOrdsUrl to listOrderSignUrl and adds
		// actid, which narrows it to one activity. Either reply is parsed by parseBookingUsers.
		if (!TextUtils.isEmpty(actId)) {
			url = Constant.listOrderSignUrl;
			params.put("actid", actId);
		}
		String jsonString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}

		return parseBookingUsers(jsonString);
	}

	/**
	 * Maps each entry of the info array to a HuodongList that holds the booker's picture, name and
	 * phone plus the order fields. Returns null when info is missing or empty. Only JSONException
	 * is caught, so other runtime exceptions reach the caller. If a JSON error happens partway
	 * through, the entries parsed before it are still returned.
	 */
	private static List<HuodongList> parseBookingUsers(String response) {
		List<HuodongList> lists = null;
		try {
			JSONObject root = new JSONObject(response);
			if (root.has("info")) {
				JSONArray array = root.getJSONArray("info");
				if (array != null && array.length() > 0) {
					int count = array.length();
					lists = new ArrayList<HuodongList>();
					for (int i = 0; i < count; i++) {
						JSONObject entry = array.getJSONObject(i);
						String userPic = CommonUtil.getJsonString(entry,
								"userpic", "");
						String userName = CommonUtil.getJsonString(entry,
								"username", "");
						String mobile = CommonUtil.getJsonString(entry, "phone",
								"");
						String title = CommonUtil.getJsonString(entry, "actitle",
								"");
						String datetime = CommonUtil.getJsonString(entry,
								"yytimetext", "");
						String price = CommonUtil.getJsonString(entry,
								"pricetext", "");
						// amount is the only field here with a non-empty default, "1份".
						String amount = CommonUtil.getJsonString(entry, "amount",
								"1份");
						String bookingState = CommonUtil.getJsonString(entry,
								"state", "");
						String orderId = CommonUtil.getJsonString(entry, "oid",
								"");
						String pid2 = CommonUtil.getJsonString(entry, "pid2",
								"");

						HuodongList h = new HuodongList();
						h.consumerPic = userPic;
						h.consumerName = userName;
						h.consumerPhone = mobile;
						h.title = title;
						h.bookingTime = datetime;
						h.price = price;
						h.amount = amount;
						h.orderState = bookingState;
						h.orderId = orderId;
						// id takes the pid2 value, as in parseTicketInfo and parseOrderList. The
						// entry's creation time goes to time.
						h.id = pid2;
						h.time = CommonUtil.getJsonString(entry, "createtime", "");

						lists.add(h);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lists;
	}

	/**
	 * Copies every field of each info entry into a YewanBooking. Returns null when info is missing
	 * or empty. It also returns null on any exception: the list lives inside the try, so entries
	 * parsed before the failure are dropped.
	 */
	private static List<YewanBooking> parseBookingList(String response) {
		try {
			List<YewanBooking> lists = null;
			JSONObject root = new JSONObject(response);
			if (root.has("info")) {
				JSONArray array = root.getJSONArray("info");
				if (array != null && array.length() > 0) {
					int count = array.length();
					lists = new ArrayList<YewanBooking>();
					for (int i = 0; i < count; i++) {
						JSONObject entry = array.getJSONObject(i);
						String name = CommonUtil
								.getJsonString(entry, "suname", "");
						String hours = CommonUtil
								.getJsonString(entry, "hours", "");
						String state = CommonUtil
								.getJsonString(entry, "state", "");
						String title = CommonUtil.getJsonString(entry,
								"actitle", "");
						String image = CommonUtil.getJsonString(entry,
								"coverpic", "");
						String amount = CommonUtil.getJsonString(entry,
								"amount", "");
						String booktime = CommonUtil.getJsonString(entry,
								"booktime", "");
						String price = CommonUtil.getJsonString(entry, "price",
								"");
						// pattern is the only field here that defaults to "0"; all the others
						// default to empty text.
						String pattern = CommonUtil.getJsonString(entry,
								"pattern", "0");
						String suid = CommonUtil
								.getJsonString(entry, "suid", "");
						String inpay = CommonUtil
								.getJsonString(entry, "inpay", "");
						String address = CommonUtil.getJsonString(entry,
								"address", "");
						String ticket = CommonUtil
								.getJsonString(entry, "ticket", "");
						String orderId = CommonUtil
								.getJsonString(entry, "oid", "");
						String money = CommonUtil
								.getJsonString(entry, "money", "");
						String pid1 = CommonUtil.getJsonString(entry, "pid1", "");
						String pid2 = CommonUtil.getJsonString(entry, "pid2", "");
						String lat = CommonUtil.getJsonString(entry, "lat", "");
						String lnt = CommonUtil.getJsonString(entry, "lnt", "");
						String fulladdress = CommonUtil.getJsonString(entry,
								"fulladdr", "");
						String userid = CommonUtil.getJsonString(entry,
								"userid", "");
						String userpic = CommonUtil.getJsonString(entry,
								"userpic", "");
						String username = CommonUtil.getJsonString(entry,
								"username", "");
						String yytimetext = CommonUtil.getJsonString(entry,
								"yytimetext", "");
						String pricetext = CommonUtil.getJsonString(entry,
								"pricetext", "");

						YewanBooking k = new YewanBooking();
						k.suName = name;
						k.hours = hours;
						k.state = state;
						k.title = title;
						k.coverPic = image;
						k.amount = amount;
						k.bookTime = booktime;
						k.price = price;
						k.pattern = pattern;
						k.suId = suid;
						k.inPay = inpay;
						k.address = address;
						k.ticket = ticket;
						k.orderId = orderId;
						k.money = money;
						k.pid1 = pid1;
						k.pid2 = pid2;
						k.lat = lat;
						k.lnt = lnt;
						k.fullAddress = fulladdress;
						k.userId = userid;
						k.userPic = userpic;
						k.userName = username;
						k.bookingTimeText = yytimetext;
						k.priceText = pricetext;
						lists.add(k);
					}
				}

			}
			return lists;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Sends the order id, user id and new state. Returns null on an empty reply; otherwise it
	 * wraps the whole reply with BaseHttpResult.fromJson and leaves the code check to the caller.
	 */
	public static BaseHttpResult updateOrderState(String orderId, String userId,
			String state) {
		String url = Constant.setActStateByIdUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", orderId);
		params.put("userid", userId);
		params.put("state", state);
		String resultString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(resultString)) {
			return null;
		}
		return BaseHttpResult.fromJson(resultString);
	}

	/**
	 * Sends cancelType unchanged under that exact key. Empty replies and non-empty replies are
	 * handled as in updateOrderState.
	 */
	public static BaseHttpResult cancelBooking(String userId, String orderId,
			String cancelType) {
		String url = Constant.cancelYwUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("auserid", userId);
		params.put("oid", orderId);
		params.put("cancelType", cancelType);
		String resultString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(resultString)) {
			return null;
		}
		return BaseHttpResult.fromJson(resultString);
	}

	/**
	 * Posts to confirmYwUrl, the same request that acceptOrder sends. The result is only the
	 * wrapped reply, so the caller reads the status from its code and info.
	 */
	public static BaseHttpResult getBookingStatus(String userId, String orderId) {
		String url = Constant.confirmYwUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("auserid", userId);
		params.put("oid", orderId);
		String resultString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(resultString)) {
			return null;
		}
		return BaseHttpResult.fromJson(resultString);
	}

	/**
	 * Uses the same URL and parameter as getYewanDetail, but keeps only the fields a ticket view
	 * needs.
	 */
	public static HuodongList getTicketDetail(String orderId) {
		String url = Constant.ywDetailUrl;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oid", orderId);
		String resultString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(resultString)) {
			return null;
		}

		return parseTicketInfo(resultString);
	}

	/**
	 * Reads info with getJSONObject, so info must be a nested object here. A string-encoded info
	 * throws and ends in null, as does a missing info or any other exception.
	 */
	private static HuodongList parseTicketInfo(String resultString) {
		try {
			JSONObject root = new JSONObject(resultString);

			if (root.has("info")) {
				JSONObject info = root.getJSONObject("info");

				String title = CommonUtil.getJsonString(info, "actitle", "");
				// oprice fills orderPrice and pricetext fills price, so the result carries both
				// the numeric order price and the display text.
				String price = CommonUtil.getJsonString(info, "oprice", "");
				String date = CommonUtil.getJsonString(info, "yytimetext", "");
				String pricetext = CommonUtil
						.getJsonString(info, "pricetext", "");
				String pid2 = CommonUtil.getJsonString(info, "pid2", "");
				String consumePhone = CommonUtil.getJsonString(info, "phone",
						"");
				String consumeUser = CommonUtil.getJsonString(info, "username",
						"");
				String orderId = CommonUtil.getJsonString(info, "oid", "");
				String orderDatetime = CommonUtil.getJsonString(info,
						"createtime", "");
				String bookingState = CommonUtil.getJsonString(info, "state",
						"");

				HuodongList kk = new HuodongList();
				kk.title = title;
				kk.orderPrice = price;
				kk.bookingTime = date;
				kk.price = pricetext;
				kk.id = pid2;
				kk.consumerPhone = consumePhone;
				kk.consumerName = consumeUser;
				kk.orderId = orderId;
				kk.createTime = orderDatetime;
				kk.orderState = bookingState;
				kk.amount = CommonUtil.getJsonString(info, "amount", "");
				kk.address = CommonUtil.getJsonString(info, "address", "");

				return kk;
			}
		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * Maps each info entry to a HuodongList for the order lists returned by getOrdersByState.
	 * Returns null when info is missing or empty. On an exception, the entries parsed so far are
	 * kept, because the list is created before the loop.
	 */
	private static List<HuodongList> parseOrderList(String response) {
		List<HuodongList> lists = null;
		try {
			JSONObject root = new JSONObject(response);
			if (root.has("info")) {
				JSONArray array = root.getJSONArray("info");
				if (array != null && array.length() > 0) {
					int count = array.length();
					lists = new ArrayList<HuodongList>();
					for (int i = 0; i < count; i++) {
						JSONObject entry = array.getJSONObject(i);
						String address = CommonUtil.getJsonString(entry,
								"suname", "");
						String name = CommonUtil.getJsonString(entry, "actitle",
								"");
						String coverpic = CommonUtil.getJsonString(entry,
								"coverpic", "");
						String phone = CommonUtil.getJsonString(entry, "address",
								"");
						String pid2 = CommonUtil.getJsonString(entry, "pid2", "");
						String bookingDatetime = CommonUtil.getJsonString(entry,
								"yytimetext", "");
						String price = CommonUtil.getJsonString(entry,
								"pricetext", "");
						String datetime = CommonUtil.getJsonString(entry,
								"time", "");
						String hisPhone = CommonUtil.getJsonString(entry,
								"suphone", "");
						String orderId = CommonUtil
								.getJsonString(entry, "oid", "");
						String bookingState = CommonUtil.getJsonString(entry,
								"state", "");

						HuodongList k = new HuodongList();
						k.suName = address;
						k.bookingTime = bookingDatetime;
						k.id = pid2;
						k.coverPic = coverpic;
						k.title = name;
						k.address = phone;
						k.price = price;
						k.time = datetime;
						k.suPhone = hisPhone;
						k.orderId = orderId;
						k.orderState = bookingState;

						lists.add(k);

					}

				}

			}
		} catch (Exception e) {

		}
		return lists;
	}

	/**
	 * Posts the user, state and page with a fixed page size of 20, and parses the reply with
	 * parseOrderList.
	 */
	public static List<HuodongList> getOrdersByState(String userId,
			String orderState, String page) {
		String url = Constant.listYyYwUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("auserid", userId);
		params.put("state", orderState);
		params.put("pageno", page);
		params.put("pagesize", "20");
		String resultString = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(resultString)) {
			return null;
		}
		return parseOrderList(resultString);
	}

	/**
	 * Creates the Home as soon as info exists. A reply with info but neither actlist nor cotlist
	 * therefore gives a Home with both lists unset, and a reply without info gives null. An
	 * exception after creation still returns the Home with whatever lists were set before it.
	 */
	private static Home parseHome(String jsonString) {
		Home home = null;
		try {
			JSONObject root = new JSONObject(jsonString);
			if (root.has("info")) {
				home = new Home();
				JSONObject info = root.getJSONObject("info");
				if (info.has("actlist")) {
					JSONArray hotArray = info.getJSONArray("actlist");
					List<HuodongList> huodongHotList = parseHuodongList(hotArray);
					home.huodongList = huodongHotList;
				}
				if (info.has("cotlist")) {
					JSONArray cotArray = info.getJSONArray("cotlist");
					// cotlist entries go to WanquanApi.parseWanquanList with an empty second
					// argument.
					home.wanquanList = WanquanApi.parseWanquanList(cotArray, "");
				}
			}
		} catch (Exception e) {

		}
		return home;
	}

	/**
	 * Returns null for a null or empty array, never an empty list. It throws JSONException rather
	 * than catching it, so a non-object entry, a non-integer distance or a lable that is not an
	 * array aborts the whole list at the caller.
	 */
	public static List<HuodongList> parseHuodongList(JSONArray array)
			throws JSONException {
		List<HuodongList> list = null;

		if (array != null && array.length() > 0) {
			list = new ArrayList<HuodongList>();
			int length = array.length();
			for (int i = 0; i < length; i++) {
				JSONObject entry = array.getJSONObject(i);

				String id = CommonUtil.getJsonString(entry, "id", "");
				String title = CommonUtil.getJsonString(entry, "title", "");
				String price = CommonUtil.getJsonString(entry, "price", "");
				String address = CommonUtil.getJsonString(entry, "address", "");
				String userId = CommonUtil.getJsonString(entry, "userid", "");
				String shareCopy = CommonUtil.getJsonString(entry, "sharecopy",
						"");
				String type = CommonUtil.getJsonString(entry, "type", "");
				String coverPic = CommonUtil.getJsonString(entry, "coverpic", "");
				String visitNum = CommonUtil.getJsonString(entry, "visitnum", "");
				String userPic = CommonUtil.getJsonString(entry, "userpic", "");
				// distance stays 0 when the key is absent. This path reads it as an int, while
				// parseHuodongDetail formats a text distance into metres or kilometres.
				int distance = 0;
				if (entry.has("distance")) {
					distance = entry.getInt("distance");
				}
				String datetime = CommonUtil.getJsonString(entry, "pattern", "");
				String classtitle = CommonUtil.getJsonString(entry, "typetitle",
						"");
				String className = CommonUtil.getJsonString(entry, "classname",
						"");
				String extraTag = CommonUtil.getJsonString(entry, "drstr", "");
				String extraTag1 = CommonUtil.getJsonString(entry, "drstr1", "");
				String ruzuNum = CommonUtil.getJsonString(entry, "num", "");
				String commendTag = CommonUtil.getJsonString(entry,
						"commendlable", "");

				// tags always holds exactly two strings. For lable ["a"] it becomes ["a", ""],
				// because reading the missing index throws and is replaced by an empty string.
				// Without lable it is ["", ""]. Labels past the second are dropped.
				List<String> tags = new ArrayList<String>();
				if (entry.has("lable")) {
					JSONArray arrayCt = entry.getJSONArray("lable");
					for (int j = 0; j < 2; j++) {
						String tag = "";
						try {
							tag = arrayCt.getString(j);
							tags.add(tag);
						} catch (Exception e) {
							tag = "";
							tags.add(tag);
						}

					}

				} else {
					tags.add("");
					tags.add("");
				}

				HuodongList h = new HuodongList();
				h.id = id;
				h.title = title;
				h.price = price;
				h.address = address;
				h.userId = userId;
				h.shareCopy = shareCopy;
				h.coverPic = coverPic;
				h.visitNum = visitNum;
				h.userPic = userPic;
				h.distance = distance;
				h.pattern = datetime;
				h.typeTitle = classtitle;
				h.className = className;
				h.extraTag = extraTag;
				h.extraTag1 = extraTag1;
				h.tags = tags;
				h.ruzuNum = ruzuNum;
				// the event cards (TabShopAdapter) read these under the names of the home parser
				h.labels = tags;
				h.drStr = extraTag;
				h.num = ruzuNum;
				h.commendTag = commendTag;
				h.type = type;
				h.author = CommonUtil.getJsonString(entry, "username", "");

				list.add(h);

			}
		}
		return list;
	}

	/**
	 * Here the caller passes the URL, and userId goes straight to CommonUtil.sendPostRequest
	 * instead of into a signed parameter map. A null or empty reply yields null.
	 */
	public static List<User> getUserList(String url, String userId) {
		String jsonString = CommonUtil.sendPostRequest(url, userId);
		if (jsonString != null && !"".equals(jsonString)) {
			return parseUserList(jsonString);
		}
		return null;
	}

	/**
	 * Returns null when info is missing, but an empty list when info is present and empty. The two
	 * cases stay apart because the list is created before the length check. signcount, readcount
	 * and isedit default to "0". On an exception, the entries parsed so far are kept.
	 */
	private static List<HuodongList> parseManagedList(String jsonString) {
		List<HuodongList> huodongLists = null;
		try {
			JSONObject root = new JSONObject(jsonString);
			if (root.has("info")) {
				JSONArray array = root.getJSONArray("info");
				huodongLists = new ArrayList<HuodongList>();
				if (array != null && array.length() > 0) {
					int length = array.length();
					for (int i1 = 0; i1 < length; i1++) {
						JSONObject entry = array.getJSONObject(i1);
						String id = CommonUtil.getJsonString(entry, "id", "");
						String status = CommonUtil.getJsonString(entry, "state",
								"");
						String cover = CommonUtil.getJsonString(entry,
								"coverpic", "");
						String title = CommonUtil
								.getJsonString(entry, "title", "");
						String orderNum = CommonUtil.getJsonString(entry,
								"signcount", "0");
						String readNum = CommonUtil.getJsonString(entry,
								"readcount", "0");
						String isEdit = CommonUtil.getJsonString(entry, "isedit",
								"0");
						String reason = CommonUtil.getJsonString(entry,
								"reasons", "");
						HuodongList h = new HuodongList();
						h.id = id;
						h.status = status;
						h.coverPic = cover;
						h.title = title;
						h.amount = orderNum;
						h.readCount = readNum;
						h.isEdit = isEdit;
						h.reason = reason;
						h.startTime = CommonUtil.getJsonString(entry, "stime", "");
						huodongLists.add(h);
					}
				}
			}
		} catch (Exception e) {

		}
		return huodongLists;
	}

	/**
	 * Never returns null, because the list exists before parsing. A code other than "1000", or an
	 * exception partway through, yields the list as filled up to that point, which is often empty.
	 */
	private static List<User> parseUserList(String jsonString) {
		List<User> userList = new ArrayList<User>();
		try {
			JSONObject root = new JSONObject(jsonString);
			if ("1000".equals(root.getString("code"))) {

				JSONArray array = new JSONArray(root.getString("info"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					String id = CommonUtil.getJsonString(jsonObject, "userid",
							"0");
					String name = CommonUtil.getJsonString(jsonObject,
							"username", "");
					String headurl = CommonUtil.getJsonString(jsonObject,
							"userpic", "");
					String tags = CommonUtil.getJsonString(jsonObject, "tag", "");
					String state = CommonUtil
							.getJsonString(jsonObject, "time", "");
					String xinqing = CommonUtil.getJsonString(jsonObject,
							"sign", "");
					String age = CommonUtil.getJsonString(jsonObject, "age", "");
					String sex = CommonUtil.getJsonString(jsonObject, "sex", "");

					User u = new User();
					u.setId(id);
					u.setName(name);
					u.setHeadUrl(headurl);
					u.setSex(sex);
					u.setTag(tags);
					u.setExtraTag(state);
					u.setXinqing(xinqing);
					u.setBirthday(age);
					// When tagcolor is present and non-empty, exactly three colors are kept, and a
					// blank or missing position gets that position's default. A single sent color
					// thus keeps the first slot and takes defaults for the second and third. When
					// tagcolor is present but empty, the list stays empty. When tagcolor is
					// absent, all three defaults are used.
					List<String> tagColorlist = new ArrayList<String>();
					if (jsonObject.has("tagcolor")) {
						JSONArray arrayCt = new JSONArray(
								jsonObject.getString("tagcolor"));
						if (arrayCt.length() > 0) {
							for (int j = 0; j < 3; j++) {
								String color = "";
								try {
									color = arrayCt.getString(j);
								} catch (Exception e) {
									color = "";
								}
								if (TextUtils.isEmpty(color)) {
									if (j == 0) {
										color = "BAA9E3";
									} else if (j == 1) {
										color = "E3BEA9";
									} else if (j == 2) {
										color = "E3A9B3";
									}
								}

								tagColorlist.add(color);
							}

						}

					} else {
						tagColorlist.add("BAA9E3");
						tagColorlist.add("E3BEA9");
						tagColorlist.add("E3A9B3");
					}
					u.tagNames = tagColorlist;

					List<Tag> tagLists = new ArrayList<Tag>();

					// Always produces exactly three Tag objects, all unchecked. "a,b" gives "a",
					// "b" and "", because the third index throws and is caught. An empty tag
					// string gives three empty tags, and parts past the third are dropped.
					String[] tagParts = tags.split(",");

					for (int j = 0; j < 3; j++) {
						String tag = "";
						try {
							tag = tagParts[j];
						} catch (Exception e) {
							tag = "";
						}

						Tag newTag = new Tag();
						newTag.setText(tag);
						newTag.setChecked(false);

						tagLists.add(newTag);
					}
					u.setTags(tagLists);
					userList.add(u);
				}
				return userList;
			}
		} catch (Exception e) {

		}
		return userList;
	}

	/**
	 * Reads one order from the info object into a YewanDetail. It uses the same keys as
	 * parseBookingList except pattern, which it does not read. Returns null when info is missing
	 * or is not a nested object, or on any exception.
	 */
	private static YewanDetail parseYewanDetail(String jsonString) {
		try {
			JSONObject root = new JSONObject(jsonString);
			if (root.has("info")) {
				JSONObject info = root.getJSONObject("info");
				String name = CommonUtil.getJsonString(info, "suname", "");
				String hours = CommonUtil.getJsonString(info, "hours", "");
				String state = CommonUtil.getJsonString(info, "state", "");
				String title = CommonUtil.getJsonString(info, "actitle", "");
				String image = CommonUtil.getJsonString(info, "coverpic", "");
				String amount = CommonUtil.getJsonString(info, "amount", "");
				String booktime = CommonUtil.getJsonString(info, "booktime", "");
				String price = CommonUtil.getJsonString(info, "price", "");
				String suid = CommonUtil.getJsonString(info, "suid", "");
				String inpay = CommonUtil.getJsonString(info, "inpay", "");
				String address = CommonUtil.getJsonString(info, "address", "");
				String ticket = CommonUtil.getJsonString(info, "ticket", "");
				String orderId = CommonUtil.getJsonString(info, "oid", "");
				String money = CommonUtil.getJsonString(info, "money", "");
				String pid1 = CommonUtil.getJsonString(info, "pid1", "");
				String pid2 = CommonUtil.getJsonString(info, "pid2", "");
				String lat = CommonUtil.getJsonString(info, "lat", "");
				String lnt = CommonUtil.getJsonString(info, "lnt", "");
				String fulladdress = CommonUtil.getJsonString(info,
						"fulladdr", "");
				String userpic = CommonUtil.getJsonString(info, "userpic", "");
				String yytimetext = CommonUtil.getJsonString(info,
						"yytimetext", "");
				String pricetext = CommonUtil.getJsonString(info, "pricetext",
						"");
				String userid = CommonUtil.getJsonString(info, "userid", "");
				String username = CommonUtil.getJsonString(info, "username",
						"");

				YewanDetail k = new YewanDetail();
				k.suName = name;
				k.hours = hours;
				k.state = state;
				k.title = title;
				k.coverPic = image;
				k.amount = amount;
				k.bookTime = booktime;
				k.price = price;
				k.suId = suid;
				k.inPay = inpay;
				k.address = address;
				k.ticket = ticket;
				k.orderId = orderId;
				k.money = money;
				k.pid1 = pid1;
				k.pid2 = pid2;
				k.lat = lat;
				k.lnt = lnt;
				k.fullAddress = fulladdress;
				k.userPic = userpic;
				k.bookingTimeText = yytimetext;
				k.priceText = pricetext;
				k.userId = userid;
				k.userName = username;

				return k;
			}
		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * Collects every value first and creates the HuoDong only at the end, so a failure never
	 * yields a half-filled object. It throws JSONException for a malformed actlist, validtimes or
	 * content block. Runtime errors from distance or timestamp parsing also escape, and
	 * getHuodongDetail catches both kinds.
	 */
	private static HuoDong parseHuodongDetail(JSONObject of) throws JSONException {
		HuoDong hi = null;
		String id = CommonUtil.getJsonString(of, "id", "");
		String title = CommonUtil.getJsonString(of, "title", "");
		String coverPic = CommonUtil.getJsonString(of, "coverpic", "");
		String address = CommonUtil.getJsonString(of, "address", "");
		String fullAddress = CommonUtil.getJsonString(of, "fulladdr", "");
		String price = CommonUtil.getJsonString(of, "price", "0");
		String datetime = CommonUtil.getJsonString(of, "stime", "");
		String time = CommonUtil.getJsonString(of, "time", "");
		String date = CommonUtil.getJsonString(of, "date", "");
		String lat = CommonUtil.getJsonString(of, "lat", "0");
		String lnt = CommonUtil.getJsonString(of, "lnt", "0");
		String shareImage = CommonUtil.getJsonString(of, "sharepic", "");
		String shareText = CommonUtil.getJsonString(of, "sharecopy", "");
		String shareUrl = CommonUtil.getJsonString(of, "shareurl", "");
		String isRefund = CommonUtil.getJsonString(of, "isrefund", "1");// 是否允许退款
		String applyStatus = CommonUtil.getJsonString(of, "status", "0");
		String applyNum = CommonUtil.getJsonString(of, "actnum", "0");
		String orderNum = CommonUtil.getJsonString(of, "num", "0");
		String type = CommonUtil.getJsonString(of, "type", "1");
		String userPic = CommonUtil.getJsonString(of, "userpic", "");
		String userId = CommonUtil.getJsonString(of, "userid", "");

		String userName = CommonUtil.getJsonString(of, "username", "");
		String mobile = CommonUtil.getJsonString(of, "mobile", "");
		// A missing age or sex defaults to "20" or "1", so the profile fields are never empty.
		String userAge = CommonUtil.getJsonString(of, "age", "20");
		String userSex = CommonUtil.getJsonString(of, "sex", "1");

		String typeName = CommonUtil.getJsonString(of, "typetitle", "");
		String pattern = CommonUtil.getJsonString(of, "pattern", "0");
		String timeType = CommonUtil.getJsonString(of, "timetype", "0");
		String actweek = CommonUtil.getJsonString(of, "actweek", "");
		String acthours = CommonUtil.getJsonString(of, "acthours", "");
		String acttime = CommonUtil.getJsonString(of, "acttime", "");
		String commonCost = CommonUtil.getJsonString(of, "cost", "0");
		String female_cost = CommonUtil.getJsonString(of, "femalecost", "0");
		String male_cost = CommonUtil.getJsonString(of, "malecost", "0");
		String isex = CommonUtil.getJsonString(of, "isex", "0");
		String pid = CommonUtil.getJsonString(of, "pid", "");
		String malepid = CommonUtil.getJsonString(of, "malepid", "");
		String femalepid = CommonUtil.getJsonString(of, "femalepid", "");
		String cutOffHour = CommonUtil.getJsonString(of, "cutoffhour", "");
		String distance = CommonUtil.getJsonString(of, "distance", "0");
		// A distance of "-1" becomes empty text. Below 1000 the value is truncated to whole
		// metres, so 999.7 gives "999米". From 1000 to 100000 it becomes kilometres with at most
		// one decimal, so 1500 gives "1.5千米" and 2000 gives "2千米". Anything larger becomes
		// ">100千米". A non-numeric distance throws NumberFormatException.
		DecimalFormat fnum = new DecimalFormat("0.#");
		if ("-1".equals(distance)) {
			distance = "";
		} else {
			double m = Double.parseDouble(distance);

			if (m < 1000) {
				distance = (int) m + "米";
			} else if (m >= 1000 && m <= 100000) {
				String jk = fnum.format(m / 1000);
				distance = jk + "千米";
			} else {
				distance = ">100千米";
			}
		}

		// lables is a comma-separated string here, not an array as in parseHuodongList. Empty text
		// leaves the list empty, and every part is kept, including empty ones.
		List<String> tagList = new ArrayList<String>();
		String tags = CommonUtil.getJsonString(of, "lables", "");
		if (!TextUtils.isEmpty(tags)) {
			String[] tagParts = tags.split(",");
			for (String t : tagParts) {
				tagList.add(t);
			}

		}
		// Each actlist entry becomes a User with only id, sex, picture and name set. A missing sex
		// defaults to "0".
		List<User> userList = new ArrayList<User>();
		if (of.has("actlist")) {
			JSONArray jsonArray = of.getJSONArray("actlist");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String memberId = CommonUtil.getJsonString(jsonObject, "userid", "");
				String memberSex = CommonUtil.getJsonString(jsonObject, "sex", "0");
				String memberPic = CommonUtil.getJsonString(jsonObject,
						"userpic", "");
				String memberName = CommonUtil.getJsonString(jsonObject, "username",
						"");
				User u = new User();
				u.setId(memberId);
				u.setSex(memberSex);
				u.setHeadUrl(memberPic);
				u.setName(memberName);
				userList.add(u);
			}
		}
		// Each validtimes entry has an alias, a date and a list of slots. weekList keeps the
		// aliases in order and dateMap maps each alias to its date. hourMap maps each alias to its
		// two-digit hours. minuteMap and countMap are keyed by the alias, "-" and the hour, such
		// as alias-09. getString throws if alias, date, list, start, end or hours is missing.
		List<String> weekList = new ArrayList<String>();
		Map<String, List<String>> hourList = new HashMap<String, List<String>>();
		Map<String, List<String>> minuteList = new HashMap<String, List<String>>();
		Map<String, String> countList = new HashMap<String, String>();
		Map<String, String> dateList = new HashMap<String, String>();
		if (of.has("validtimes")) {
			JSONArray validTimes = of.getJSONArray("validtimes");
			for (int i = 0; i < validTimes.length(); i++) {
				JSONObject validTime = validTimes.getJSONObject(i);
				String aLias = validTime.getString("alias");
				String realdate = validTime.getString("date");
				dateList.put(aLias, realdate);
				String liststr = validTime.getString("list");
				JSONArray listarray = new JSONArray(liststr);
				List<String> aliasHours = new ArrayList<String>();
				List<String> minutes = null;
				for (int j = 0; j < listarray.length(); j++) {
					JSONObject slot = listarray.getJSONObject(j);
					String starttime = slot.getString("start");
					String endtime = slot.getString("end");
					String bookimgcount = slot.getString("hours");
					// hour and minute parts of "yyyy-MM-dd HH:mm..." timestamps
					int starttimeStr = Integer.parseInt(starttime.substring(11,
							13));
					int endtimeStr = Integer.parseInt(endtime.substring(11, 13));
					int startMinute = Integer.parseInt(starttime.substring(
							14, 16));
					int endMinute = Integer.parseInt(endtime.substring(14, 16));

					// A slot from 09:30 to 11:15 yields the hours 09, 10 and 11. The minutes are
					// 30 to 59 for 09, 00 to 59 for 10 and 00 to 15 for 11. When start and end
					// fall in the same hour, only the minutes between them are kept.
					for (int k = starttimeStr; k <= endtimeStr; k++) {
						String s = k + "";
						if (k < 10) {
							s = "0" + k;
						}
						aliasHours.add(s);
						minutes = new ArrayList<String>();
						if (k == starttimeStr && k == endtimeStr) {
							for (int l = startMinute; l <= endMinute; l++) {
								if (l < 10) {
									minutes.add("0" + l);
								} else {
									minutes.add(l + "");
								}
							}

						} else if (k == starttimeStr) {
							for (int l = startMinute; l <= 59; l++) {
								if (l < 10) {
									minutes.add("0" + l);
								} else {
									minutes.add(l + "");
								}
							}
						} else if (k == endtimeStr) {
							for (int l = 0; l <= endMinute; l++) {
								if (l < 10) {
									minutes.add("0" + l);
								} else {
									minutes.add(l + "");
								}
							}
						} else {
							for (int l = 0; l <= 59; l++) {
								if (l < 10) {
									minutes.add("0" + l);
								} else {
									minutes.add(l + "");
								}
							}
						}
						// A later slot that covers the same alias and hour replaces the earlier
						// minute and count entries, and its hour is added to aliasHours a second
						// time.
						minuteList.put(aLias + "-" + s, minutes);
						// ct is the end hour minus the current hour plus the slot's hours value,
						// clamped to the range 1 to 24. For the slot above with hours "2", 09 gets
						// 11 − 9 + 2 = 4, 10 gets 3 and 11 gets 2. A large negative hours value is
						// raised to 1.
						int ct = endtimeStr - k + Integer.parseInt(bookimgcount);
						if (ct > 24) {
							ct = 24;
						}
						if (ct <= 0) {
							ct = 1;
						}
						countList.put(aLias + "-" + s, ct + "");
					}

				}
				weekList.add(aLias);
				hourList.put(aLias, aliasHours);
			}
		}

		// images collects every picture of the three blocks in order: description, point, then
		// talent. descImages, pointImages and talentImages each hold only their own block's
		// pictures, and the same Image objects appear in both places. Only entries whose type is
		// "img" are kept, each marked checked.
		List<Image> images = new ArrayList<Image>();
		HuoDongContentItem item = new HuoDongContentItem();
		List<Image> descImages = new ArrayList<Image>();
		List<Image> pointImages = new ArrayList<Image>();
		List<Image> talentImages = new ArrayList<Image>();
		item.pictures = descImages;
		item.thumbnails = pointImages;
		item.gallery = talentImages;
		if (of.has("actdesc")) {
			// Each block is read through getString and parsed again, so it may arrive as a nested
			// object or as a JSON string. Its text goes to the title, summary or footer of the
			// content item.
			JSONObject desc = new JSONObject(of.getString("actdesc"));
			String text = CommonUtil.getJsonString(desc, "text", "");
			item.title = text;
			if (desc.has("imgs")) {
				JSONArray imgsArray = desc.getJSONArray("imgs");
				for (int j = 0; j < imgsArray.length(); j++) {
					JSONObject img = imgsArray.getJSONObject(j);
					String val = CommonUtil.getJsonString(img, "val", "");
					String t = CommonUtil.getJsonString(img, "type", "");
					if ("img".equals(t)) {
						Image im = new Image();
						im.setUrl(val);
						im.checked = true;
						images.add(im);
						descImages.add(im);
					}
				}
			}
		}
		if (of.has("actpoint")) {
			JSONObject point = new JSONObject(of.getString("actpoint"));
			String text = CommonUtil.getJsonString(point, "text", "");
			item.summary = text;
			if (point.has("imgs")) {
				JSONArray imgsArray = point.getJSONArray("imgs");
				for (int j = 0; j < imgsArray.length(); j++) {
					JSONObject img = imgsArray.getJSONObject(j);
					String val = CommonUtil.getJsonString(img, "val", "");
					String t = CommonUtil.getJsonString(img, "type", "");
					if ("img".equals(t)) {
						Image im = new Image();
						im.setUrl(val);
						im.checked = true;
						images.add(im);
						pointImages.add(im);
					}
				}
			}
		}

		if (of.has("talentdesc")) {
			JSONObject talent = new JSONObject(of.getString("talentdesc"));
			String text = CommonUtil.getJsonString(talent, "text", "");
			item.footer = text;
			if (talent.has("imgs")) {
				JSONArray imgsArray = talent.getJSONArray("imgs");
				for (int j = 0; j < imgsArray.length(); j++) {
					JSONObject img = imgsArray.getJSONObject(j);
					String val = CommonUtil.getJsonString(img, "val", "");
					String t = CommonUtil.getJsonString(img, "type", "");
					if ("img".equals(t)) {
						Image im = new Image();
						im.setUrl(val);
						im.checked = true;
						images.add(im);
						talentImages.add(im);
					}
				}
			}
		}

		// Every collected value is copied into the object here; several go to more than one setter
		// or field.
		hi = new HuoDong();

		hi.setId(id);
		hi.setTitle(title);
		hi.setCoverPic(coverPic);
		hi.setAddress(address);
		hi.setFullAddress(fullAddress);
		hi.setStartTime(title);
		hi.setPrice(price);
		hi.selected = true;
		hi.setApplyStatus(applyStatus);
		hi.setApplyNum(applyNum);
		hi.setImages(images);
		hi.setUserList(userList);
		hi.tagList = tagList;
		hi.contentItem = item;
		hi.setDistance(distance);
		hi.setLat(lat);
		hi.setLnt(lnt);
		hi.setShareText(shareText);
		hi.setShareImage(shareImage);
		hi.setShareUrl(shareUrl);
		hi.setIsRefund(isRefund);
		// num fills both orderNum and sponsor. Further down, timetype fills both timeType and
		// timeMode, and isex fills both isex and costType.
		hi.orderNum = orderNum;
		hi.sponsor = orderNum;
		hi.userAge = userAge;
		hi.userSex = userSex;
		hi.setUserPic(userPic);
		hi.setUserId(userId);
		// the detail screen (HuoDongHandler, HuoDongDetailActivity) reads these under other names
		hi.setExtra(userId);
		hi.setPhone(applyStatus);
		hi.setContent(coverPic);
		hi.setWebsite(applyNum);
		hi.setStatus(datetime);
		hi.setEndTime(address);
		hi.setPlace(fullAddress);
		hi.setDetail(lat);
		hi.setTicket(lnt);
		hi.setCity(distance);
		hi.setNote(userPic);
		hi.setRefund(userName);
		hi.setOrganizer(typeName);
		hi.setUserName(userName);
		hi.mobile = mobile;
		hi.typeName = typeName;
		hi.type = type;
		hi.pattern = pattern;
		hi.timeType = timeType;
		hi.timeMode = timeType;
		hi.actWeek = actweek;
		hi.actHours = acthours;
		hi.actTime = acttime;
		hi.time = time;
		hi.date = date;
		hi.pid = pid;
		hi.malePid = malepid;
		hi.femalePid = femalepid;
		hi.cost = commonCost;
		hi.femaleCost = female_cost;
		hi.maleCost = male_cost;
		hi.isex = isex;
		hi.costType = isex;
		hi.cutOffHour = cutOffHour;
		hi.weekList = weekList;
		hi.hourMap = hourList;
		hi.minuteMap = minuteList;
		hi.countMap = countList;
		hi.dateMap = dateList;

		return hi;

	}

	/**
	 * lastTime is sent as cdata. An empty reply yields null; otherwise parseTicketHistoryResponse
	 * returns null when the reply has no info key.
	 */
	public static List<TicketHistory> getTicketHistory(String userId,
			String lastTime) {
		String url = Constant.getTicketRecordV40Url;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auserid", userId);
		map.put("cdata", lastTime);
		String resultString = CommonUtil.sendSignedPostRequest(url, map);
		if (TextUtils.isEmpty(resultString)) {
			return null;
		}
		return parseTicketHistoryResponse(resultString);
	}

	/**
	 * Only JSONException is caught and printed. A reply whose info is not an array, or a malformed
	 * day inside it, yields null.
	 */
	private static List<TicketHistory> parseTicketHistoryResponse(
			String response) {
		List<TicketHistory> historys = null;
		try {
			JSONObject ticketHistory = new JSONObject(response);
			if (ticketHistory.has("info")) {
				JSONArray ticketHistoryList = ticketHistory
						.getJSONArray("info");
				historys = parseTicketHistory(ticketHistoryList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return historys;
	}

	/**
	 * Flattens the days into one list. Each day with records adds a header entry (count 0, title
	 * set to the date, description set to the day's cnt), then one entry per record (count 1,
	 * title set to the date, activity holding the record). A day with cnt "2" and two records
	 * therefore adds three items. Days without nlist, or with an empty one, add nothing. Returns
	 * null for an empty array, but an empty list when no day has records.
	 */
	private static List<TicketHistory> parseTicketHistory(
			JSONArray ticketHistoryList) throws JSONException {

		if (ticketHistoryList != null && ticketHistoryList.length() > 0) {
			int length = ticketHistoryList.length();
			List<TicketHistory> historys = new ArrayList<TicketHistory>();
			for (int i = 0; i < length; i++) {
				JSONObject day = ticketHistoryList.getJSONObject(i);
				String dateCount = CommonUtil.getJsonString(day, "cnt", "0");
				String date = CommonUtil.getJsonString(day, "cdate", "");
				if (day.has("nlist")) {
					JSONArray records = day.getJSONArray("nlist");
					if (records != null && records.length() > 0) {
						int recordCount = records.length();
						for (int j = 0; j < recordCount; j++) {
							JSONObject record = records.getJSONObject(j);
							String title = CommonUtil.getJsonString(record,
									"title", "");
							String consuemPhone = CommonUtil.getJsonString(record,
									"phone", "");
							String amount = CommonUtil.getJsonString(record,
									"oprice", "");
							String datetime = CommonUtil.getJsonString(record,
									"usetime", "");
							String orderId = CommonUtil.getJsonString(record,
									"oid", "");
							String state = CommonUtil.getJsonString(record,
									"statename1", "");
							// a date header entry precedes the first record of each day
							if (j == 0) {
								TicketHistory header = new TicketHistory();
								header.count = 0;
								header.description = dateCount;
								header.title = date;
								historys.add(header);
							}

							TicketHistory k = new TicketHistory();

							HuodongList h = new HuodongList();
							h.title = title;
							h.consumerPhone = consuemPhone;
							h.orderPrice = amount;
							h.bookingTime = datetime;
							h.orderId = orderId;
							h.stateName = state;
							k.title = date;
							k.activity = h;
							k.count = 1;
							historys.add(k);
						}
					}
				}
			}
			return historys;
		}
		return null;

	}

	/** The bookings of a yewan (activity id). */
	public static List<YewanBooking> getYewanBookings(String actId, String page, String pageSize) {
		// Passes page and pageSize through unchanged to getBookingList.
		return getBookingList(actId, page, pageSize);
	}

	/** Accepts a booking of my yewan (confirmYwUrl). */
	public static BaseHttpResult acceptOrder(String userId, String orderId) {
		// The result is the wrapped reply from getBookingStatus, and the caller checks its code.
		return getBookingStatus(userId, orderId);
	}

	public static BaseHttpResult cancelOrder(String userId, String orderId, String cancelType) {
		// Same request as cancelBooking, with cancelType sent under the cancelType key.
		return cancelBooking(userId, orderId, cancelType);
	}

	public static List<HuodongList> getDarenOrders(String userId, String bookingState, String page, String actId) {
		// Same as getOrderList, including the switch to listOrderSignUrl and the added actid when
		// actId is non-empty.
		return getOrderList(userId, bookingState, page, actId);
	}

	public static List<HuodongList> getYewanManageList(String userId, int pageIndex) {
		// Delegates to the int-page getUserHuodongList, so the reply is parsed by
		// parseManagedList.
		return getUserHuodongList(userId, pageIndex);
	}

	public static List<HuodongList> getUserHuodongList(String userId, String page) {
		// Integer.parseInt throws NumberFormatException for a null or non-numeric page, and
		// nothing here catches it.
		return getUserHuodongList(userId, Integer.parseInt(page));
	}

	/** The yewans a user published (listActByUserV40Url). */
	public static List<HuodongList> getMoreYewanList(String userId, String page) {
		// Delegates to getUserOrders, so the code-1000 check and the null on any failure apply
		// here too.
		return getUserOrders(userId, page);
	}
}
