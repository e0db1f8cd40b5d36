/*
 * Static helpers for the signed-in user. Each network method builds a string-keyed parameter map,
 * posts it through CommonUtil, returns null when the reply is empty, and otherwise turns the JSON
 * into a BaseHttpResult or into a bean built by the private parse methods near the end. Local
 * state lives in two places that many methods share: the static currentUser, and the private
 * SharedPreferences file "user", which holds encrypted credentials, the OAuth token and its
 * expiry, a pending version string and the last location. logout resets both. The short methods at
 * the end delegate one-to-one to the helpers above them.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.ZallalinOtherUserActivity;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Account;
import com.zallalin.wanwan.bean.AccountInfo;
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.bean.Friends;
import com.zallalin.wanwan.bean.Login;
import com.zallalin.wanwan.bean.MyLike;
import com.zallalin.wanwan.bean.TradeHistory;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.WalletItem;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.wxapi.AccessTokenKeeper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtil {
	
	/**
	 * Process-wide signed-in user. In this class it is only assigned by logout, which sets it to
	 * null; updateCurrentUser changes it in place. payOrder dereferences it without a check, and
	 * syncUserAsync and updateCurrentUser do nothing while it is null.
	 */
	public static User currentUser;

	public static String defaultValue = "0";

	/**
	 * Posts only the user id to Constant.addFocusUrl. A null return means the reply was null or
	 * empty, while a non-null BaseHttpResult means some JSON came back, so callers must handle
	 * both cases.
	 */
	public static BaseHttpResult fetchUser(String userId) {
		String url = Constant.addFocusUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		BaseHttpResult base = BaseHttpResult.fromJson(result);

		return base;
	}
	
	//上傳頭像
	public static BaseHttpResult uploadAvatar(String userId, String uploadUrl) {
		// Sends the user id together with the already uploaded image address under the key
		// img_url. It follows the same rule: null on an empty reply, otherwise the reply is parsed
		// by BaseHttpResult.fromJson.
		String url = Constant.userPicUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("img_url", uploadUrl);
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		BaseHttpResult base = BaseHttpResult.fromJson(result);

		return base;
	}
	
	//绑定手机号
	public static BaseHttpResult verifyMobile(String userId, String mobile,
			String code) {
		// All three values go in one signed post; the code is passed through as given, with no
		// format check here.
		String url = Constant.bindingUrlAlt;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("mobile", mobile);
		params.put("code", code);
		
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		BaseHttpResult base = BaseHttpResult.fromJson(result);

		return base;
	}

	public static BaseHttpResult fetchUserExtra(String mobile) {
		// The argument named mobile is sent under the key "userid", so callers must pass whatever
		// value that endpoint expects as a user id.
		String url = Constant.cancelFocusUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", mobile);
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		BaseHttpResult base = BaseHttpResult.fromJson(result);

		return base;
	}
	
	//获取登录名跟绑定帐号信息
	public static Account requestAccount(String url, Map<String, Object> params) {
		// Returns null only when the reply is null or ""; parseAccount always yields an Account
		// otherwise, even when the reply code is not "1000".
		String response = CommonUtil.sendSignedPostRequest(url, params);

		if (response == null || "".equals(response)) {
			return null;
		} 
		Account member = parseAccount(response);
		return member;
	}
	
		
	//关注列表获取
	public static Friends fetchFriends(String userId, int page, int type,
			String longitude, String latitude) {
		// type 2 selects listFocusUrl; every other value, such as 0 or 1, keeps listFocusMeUrl.
		String listFocusMeUrl = Constant.listFocusMeUrl;
		String listFocusUrl = Constant.listFocusUrl;
		String url = listFocusMeUrl;
		
		if (type == 2) {
			url = listFocusUrl;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		// Page and a fixed page size of 20 go as strings, so page 3 becomes "3". String.valueOf
		// turns a null longitude or latitude into the text "null" rather than dropping the key.
		params.put("pageno", new StringBuilder(String.valueOf(page)).toString());
		params.put("pagesize", new StringBuilder(String.valueOf(20)).toString());
		params.put("lnt", new StringBuilder(String.valueOf(longitude)).toString());
		params.put("lat", new StringBuilder(String.valueOf(latitude)).toString());
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		Friends response = parseFriends(result);
		
		return response;
	}
	
	//修改密码
	public static BaseHttpResult changePassword(String userId, String oldPsw, String newPsw) {
		// The passwords are sent under the keys oldpaw and newpaw exactly as given, with no
		// hashing in this method.
		String url = Constant.updatePasswordUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("oldpaw",  oldPsw);
		params.put("newpaw", newPsw);
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		return BaseHttpResult.fromJson(result);
	}
	
	public static void saveNewVersion(Context context, String newVersion) {
		// Any non-empty string stored here makes hasNewVersion return true; an empty string clears
		// that flag. commit writes synchronously.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("newVersion", newVersion);
		editor.commit();
	}
	
	//更新令牌
	public static void saveOAuthToken(Context context, String openId,
			String accessToken, String expiresIn, String unionId) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("unionid", unionId);
		editor.putString("openid", openId);
		editor.putString("access_token", accessToken);
		// A missing expiry counts as one second.
		if (TextUtils.isEmpty(expiresIn)) {
			expiresIn = "1";
		}
		// The expiry is stored as an absolute time in milliseconds. For example, "7200" saved at
		// time T gives T + 7,200,000. A non-numeric expiresIn throws NumberFormatException out of
		// this method before commit, so nothing is written.
		editor.putLong("expires_in",
				System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
		editor.commit();
	}
	
		
	//查询打赏明细
	public static TradeHistory fetchDiamondHistory(String userId, int page) {
		// Same paging scheme as fetchGoldHistory, with 20 rows per page, but the reply is parsed
		// by parseDiamondHistory, which also reads id and dia.
		String url = Constant.giftDiaListUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("pageno", new StringBuilder(String.valueOf(page)).toString());
		params.put("pagesize", new StringBuilder(String.valueOf(20)).toString());
		
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		TradeHistory response = parseDiamondHistory(result);
		
		return response;
	}
	
	public static int fetchPendingCount(String userId) {
		// Returns the integer under "info", or 0 when the reply is empty, has no info, or info or
		// the whole reply is not valid JSON. A real count of 0 and a failure therefore look the
		// same.
		String url = Constant.isFocusUrl;
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		
		String result = CommonUtil.sendSignedPostRequest(url, params);
		
		int cnt = 0;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject responseJson = new JSONObject(result);
				if (responseJson.has("info")) {
					cnt = responseJson.getInt("info");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return cnt;
	}
	
	public static User login(Context context, String email,
			String password) {
		// Besides the credentials, the device model and the value from CommonUtil.getMacAddress
		// are sent. The User built by CommonUtil.fetchUser is returned but not stored in
		// currentUser here.
		String url = Constant.loginUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", email);
		params.put("password", password);
		params.put("phonetype", Build.MODEL); 
		params.put("phonecode",CommonUtil.getMacAddress(context));
		
		User user = CommonUtil.fetchUser(url, params);

		return user;
	}
	
	public static void saveCredentials(Context context, String email,
			String password, String type) {
		// Any exception, for example from encryption, is caught before commit, so a failed call
		// writes none of the three values.
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"user", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// email不为-1表示是正常登陆
			if (!"-1".equals(email)) {
				// When email is "-1", the previously stored email is left untouched, while
				// password and type are still overwritten.
				email = AesCrypto.encrypt(email, "ENCRYPTION_KEY_PLACEHOLDER");
				editor.putString("email", email);
			}

			password = AesCrypto.encrypt(password, "ENCRYPTION_KEY_PLACEHOLDER");
			editor.putString("password", password);

			editor.putString("type", type);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static Login loadLogin(Context context) {
		// A Login is always returned. If decryption throws, the setters after that point never
		// run, and those fields keep the defaults of a new Login.
		Login login = new Login();
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"user", Context.MODE_PRIVATE);

			String email = sharedPreferences.getString("email", "");
			String password = sharedPreferences.getString("password", "");

			if (!TextUtils.isEmpty(email))
				email = AesCrypto.decrypt(email, "ENCRYPTION_KEY_PLACEHOLDER");
			if (!TextUtils.isEmpty(password))
				password = AesCrypto.decrypt(password,
						"ENCRYPTION_KEY_PLACEHOLDER");
			login.setEmail(email);
			login.setPassword(password);
			login.setType(sharedPreferences.getString("type", ""));
			login.setUnionid(sharedPreferences.getString("unionid", ""));
			login.setOpenId(sharedPreferences.getString("openid", ""));
			login.setToken(sharedPreferences.getString("access_token", ""));
			// 0 means no expiry was ever saved.
			login.setExpires(sharedPreferences.getLong("expires_in", 0L));
		} catch (Exception e) {
			e.printStackTrace();
		}


		return login;
	}
	
	//冲值钻石
	public static BaseHttpResult recharge(String userId, String totalFee) {
		// totalFee is forwarded as the caller's string without conversion or range check.
		String url = Constant.goldcoinToDiaUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("total_fee", totalFee);
		String result = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		BaseHttpResult fromJson = BaseHttpResult.fromJson(result);
		return fromJson;
	}
	
	
	//查询金币明细
	public static TradeHistory fetchGoldHistory(String userId, int page) {
		// Paged like fetchDiamondHistory, but parsed by parseGoldHistory, which reads the goldcoin
		// key for the amount.
		String url = Constant.getCoinDetailsUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("pageno", new StringBuilder(String.valueOf(page)).toString());
		params.put("pagesize", new StringBuilder(String.valueOf(20)).toString());
		
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		TradeHistory response = parseGoldHistory(result);
		
		return response;
	}

	
	
	public static void logout(Context context) {
		// The in-memory user is dropped first, then a refresh broadcast is sent, then the stored
		// token, credentials and AccessTokenKeeper token are blanked.
		currentUser = null;
		
        Intent intent = new Intent();  
        intent.setAction("com.zallalin.wanwan.dyn.action_refresh_dyn"); 
        context.sendBroadcast(intent);  
		
		// Passing "1" sets the stored expiry to one second after now, so the blank token counts as
		// expired almost at once.
		saveOAuthToken(context, "", "", "1", "");
		// An empty email is not "-1", so the email entry is overwritten too.
		saveCredentials(context, "", "", "");
		AccessTokenKeeper.clearToken(context);
		// The static view exists only once the home tab has set it. Because it is a View, this
		// call has to run on the thread that owns it, normally the main thread.
		if (HomeTabActivity.msgRedPoint != null) {
			HomeTabActivity.msgRedPoint.setVisibility(View.INVISIBLE);
		}
	}
	
	public static BaseHttpResult payOrder(String orderId, String orderType) {
		// Requires currentUser to be non-null, since its id is read without a check and a null
		// user would throw NullPointerException.
		String requestUrl = Constant.buckleMoneyUrl;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("payid", orderId);
		params.put("paytype", orderType);
		params.put("userid", currentUser.getId());
		String result = CommonUtil.sendSignedPostRequest(requestUrl, params);
		if (TextUtils.isEmpty(result))
			return null;
		BaseHttpResult fromJson = BaseHttpResult.fromJson(result);
		return fromJson;
	}
	
	public static BaseHttpResult fetchItemDetail(String userId, String itemId) {
		// Sends the user id and the item id under "id" to Constant.deleteUserImgUrl; the reply
		// comes back as a plain BaseHttpResult.
		String url = Constant.deleteUserImgUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("id", itemId);
		
		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		return BaseHttpResult.fromJson(result);
	}
		
	public static User fetchOtherUser(String userId, String quserId) {
		// Both ids go in one request, and CommonUtil.parseUserInfo builds the User. The result is
		// null when the reply is empty.
		String url = Constant.qryDataNewUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("quserid", quserId);
		String result = CommonUtil.sendSignedPostRequest(url, params);
		User user = null;

		if (!TextUtils.isEmpty(result)) 
			user = CommonUtil.parseUserInfo(result);
		
		return user;
	}
		
	public static void openMessage(Activity from, User data) {
		
		// There is no null check: a null data or from throws. The receiving screen gets the user's
		// id, name and head image URL under fromid, fromname and headurl.
		Intent intent = new Intent(from, MsgMoreActivity.class);
		intent.putExtra("fromid", data.getId());
		intent.putExtra("fromname", data.getName());
		intent.putExtra("headurl", data.getHeadUrl());
		from.startActivity(intent);
	}
	
	public static void openOtherUser(Activity fromActivity, User user) {
		// Does nothing when the activity, the user or the user id is missing, so callers get no
		// signal that nothing opened. FLAG_ACTIVITY_NEW_TASK is added to every launch.
		if (fromActivity != null && user != null && !TextUtils.isEmpty(user.getId())) {
			Intent intent = new Intent(fromActivity, ZallalinOtherUserActivity.class);
			intent.putExtra("extra_from_chat", false);
			intent.putExtra("extra_user_id", user.getId());
			intent.putExtra("extra_user_name", user.getName());
			intent.putExtra("extra_user_image", user.getHeadUrl());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fromActivity.startActivity(intent);
		}
	}
	
	public static String[] getLocation(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		// Both values default to "0" when nothing has been saved. The array is ordered latitude
		// first, while fetchFriends and syncUserAsync take longitude first.
		String latitude = sharedPreferences.getString("latitude", "0");
		String longitude = sharedPreferences.getString("longitude", "0");
		
		return new String[] { latitude, longitude };
	}
	
	//保存用戶當前的地址信息
	public static void saveLocation(Context context, Double latitude,
			Double longitude) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		
		// The lookup runs on a new thread, so this method returns at once and any result of that
		// runnable arrives later.
		Thread thread = new Thread(new CityByPositionRunnable(latitude,
				longitude, sharedPreferences, context));
		thread.start();

	}
	
	public static void syncUserAsync(Context context, String longitude,
			String latitude) {
		// Starts the background task only while a user is signed in. The constructor takes
		// longitude, context and latitude in that order.
		if (currentUser != null) {
			Thread thread = new Thread(new ReportLocationRunnable(longitude,
					context, latitude));
			thread.start();
		}
	}
	
	public static BaseHttpResult updateProfile(String userId, String name,
			String address, String sex, String birthday, String signature,
			String hobby, String value, String shows, String showcolors, 
			String xinqing) {
		String url = Constant.updateUserUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		// userid is always sent. Each other field is added only when non-null and non-empty, so a
		// blank argument is left out of the request rather than sent as "".
		params.put("userid", userId);
		
		if (!TextUtils.isEmpty(name)) 
			params.put("name", name);
		
		if (!TextUtils.isEmpty(address)) 
			params.put("address", address);
		
		if (!TextUtils.isEmpty(sex)) 
			params.put("sex", sex);
		
		if (!TextUtils.isEmpty(birthday)) 
			params.put("birthday", birthday);
		
		// Several parameters go under different keys: signature as constellation, hobby as sign,
		// value as interest, shows as invite, showcolors as tag, xinqing as tagcolor.
		if (!TextUtils.isEmpty(signature)) 
			params.put("constellation", signature);
		
		if (!TextUtils.isEmpty(hobby)) 
			params.put("sign", hobby);
		
		if (!TextUtils.isEmpty(value)) 
			params.put("interest", value);
		
		if (!TextUtils.isEmpty(shows)) 
			params.put("invite", shows);
		
		if (!TextUtils.isEmpty(showcolors)) 
			params.put("tag", showcolors);
		
		if (!TextUtils.isEmpty(xinqing)) 
			params.put("tagcolor", xinqing);
		
 		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		} 
		return BaseHttpResult.fromJson(result);
	}
	
	public static List<Tag> fetchTags(String arg) {
		// Only the exact argument "1" adds ?type=1; null or any other value requests the plain
		// list. This uses the unsigned GET helper.
		String url = Constant.getTagListUrl + (TextUtils.equals(arg, "1") ? "?type=1" : "");
    	String result = CommonUtil.sendGetRequest(url);
    	
        JSONObject jsonObject;
        List<Tag> tags = null;
        // Returns null when info or icon is absent, or when the reply cannot be parsed. If an
        // exception occurs inside the loop, the tags built so far are returned.
        try {
			jsonObject = new JSONObject(result);

			if (!jsonObject.has("info"))
				return tags;

			jsonObject = jsonObject.getJSONObject("info");
			if (!jsonObject.has("icon"))
				return tags;

			JSONArray jsonArray = jsonObject.getJSONArray("icon");

			if (jsonArray == null)
				return tags;
			
			tags = new ArrayList<Tag>();
			int len = jsonArray.length();
			
			for (int i = 0; i < len; i++) {
				Tag tag = new Tag();
				tag.setText(jsonArray.getString(i));
				tags.add(tag);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	return tags;
	}
	
	//检查是否有新的版本
	public static boolean hasNewVersion(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		String newV = sharedPreferences.getString("newVersion", "");

		return !TextUtils.isEmpty(newV);
	}
	
	public static void updateCurrentUser(User updateUser) {
		// Copies values into the existing object instead of replacing it, so other holders of
		// currentUser see the update. Fields not listed here keep their old values, and a null on
		// either side makes this a no-op.
		if (currentUser == null || updateUser == null)
			return;
		
		currentUser.setImgList(updateUser.getImgList());
		currentUser.setName(updateUser.getName());
		currentUser.setBirthday(updateUser.getBirthday());
		currentUser.setAddress(updateUser.getAddress());
		
        currentUser.setHeadUrl(updateUser.getHeadUrl());
        currentUser.setFanCount(updateUser.getFanCount());
        currentUser.setGiftCount(updateUser.getGiftCount());
        currentUser.setActiCount(updateUser.getActiCount());
        currentUser.setPopcount(updateUser.getPopcount());
        currentUser.setSignCount(updateUser.getSignCount());
        currentUser.setIssueCount(updateUser.getIssueCount());
        currentUser.setTakeInCount(updateUser.getTakeInCount());
        currentUser.setFocusCount(updateUser.getFocusCount());
        
        currentUser.setOrderOutCount(updateUser.getOrderOutCount());
        currentUser.setOrderInCount(updateUser.getOrderInCount());
        currentUser.setActcount(updateUser.getActcount());
        currentUser.setSex(updateUser.getConstellation());
        currentUser.setCouponCount(updateUser.getCouponCount());

        currentUser.setNoUserOrder(updateUser.getNoUserOrder());
        currentUser.setNewCouponCnt(updateUser.getNewCouponCnt());
        currentUser.setCancouponcnt(updateUser.getCancouponcnt());
        currentUser.setYdcount(updateUser.getYdcount());
     
        currentUser.extraAd = updateUser.extraAd;
        currentUser.extraAe = updateUser.extraAe;
        currentUser.extraAf = updateUser.extraAf;
        currentUser.setXinqing(updateUser.getXinqing());
	}
	
	public static List<MyLike> fetchMyLikes(String url, String requestParams) {
		// Uses the unsigned post helper with a prebuilt parameter string. The result is null on an
		// empty reply, otherwise a list that may be empty.
		String response = CommonUtil.sendPostRequest(url, requestParams);
     
        List<MyLike> list = null;
		if (response != null && !"".equals(response)) 
        	list = parseMyLikes(response);

		return list;
	}
	
	
	private static List<MyLike> parseMyLikes(String jsonStr) {
		List<MyLike> list = new ArrayList<MyLike>();
		
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// The code is compared as the string "1000", and any other code gives an empty list.
			String str = jsonObject.getString("code");
			if (!"1000".equals(str)) 
				return list;			
			
			// info is read with getString and parsed again. This works whether info arrives as a
			// nested object or as a JSON string.
			JSONObject jsonMember = new JSONObject(jsonObject.getString("info"));
			
			if (!jsonMember.has("rlist")) 
				return list;
				
			JSONArray jsonLikes = new JSONArray(jsonMember.getString("rlist"));
			int len = jsonLikes.length();
			String itemId = "0";
			for (int i = 0; i < len; i++) {
				JSONObject likeObject = jsonLikes.getJSONObject(i);

				itemId = CommonUtil.getJsonString(likeObject, "id", "0");
				String title = CommonUtil.getJsonString(likeObject, "title", "");
				String time = CommonUtil.getJsonString(likeObject, "time", "");
				String objId =  CommonUtil.getJsonString(likeObject, "objid", "");
				String type = CommonUtil.getJsonString(likeObject, "type", "0");
				String picUrl = CommonUtil.getJsonString(likeObject, "pic_url", "");
				String goUrl = CommonUtil.getJsonString(likeObject, "go_url", "");
				
				MyLike member = new MyLike();
				// The JSON keys and MyLike setters do not share names: time goes to setPict, title
				// to setName, objid to setDistance, type to setMid, pic_url to setType and go_url
				// to setTime. Read the getters with this mapping in mind.
				member.setItemId(itemId);
				member.setPict(time);
				member.setName(title);
				member.setDistance(objId);
				member.setMid(type);
				member.setType(picUrl);
				member.setTime(goUrl);
				
				list.add(member);
			}
		} catch (Exception e) {

		}
		
		// An exception ends the loop silently, and the items parsed before it are still returned.
		return list;
	}
	
	private static Account parseAccount(String jsonStr) {
		Account member = new Account();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// A code other than "1000" returns an Account with nothing set.
			String str = jsonObject.getString("code");
			if (!"1000".equals(str)) 
				return member;			
			
			
			JSONObject jsonMember = new JSONObject(jsonObject.getString("info"));
			
					
			String loginType = CommonUtil.getJsonString(jsonMember, "logintype", "0");

			String fname = CommonUtil.getJsonString(jsonMember, "fname", "");

			// logintype is stored through setName and fname through setPhone.
			member.setName(loginType);
			member.setPhone(fname);
			List<AccountInfo> list = new ArrayList<AccountInfo>();
			if (jsonMember.has("connect")) {
				JSONArray jsonArray = new JSONArray(
						jsonMember.getString("connect"));
				int len = jsonArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject connectObject = (JSONObject) jsonArray.get(i);
					String id = CommonUtil.getJsonString(connectObject, "id", "0");
					String openName = CommonUtil.getJsonString(connectObject, "openname", "");
					String userId = CommonUtil.getJsonString(connectObject, "userid", "0");
					String openId = CommonUtil.getJsonString(connectObject, "openid", "");
					String type = CommonUtil.getJsonString(connectObject, "type", "0");
					String accessToken = CommonUtil.getJsonString(connectObject, "access_token", "");

					
					// Each connect entry becomes an AccountInfo linked to its parent Account. id
					// goes to setName, openid to setAddress, openname to setAvatar, type to
					// setToken, access_token to setRemark and userid to setSignature.
					AccountInfo info = new AccountInfo(member);
					info.setName(id);
					info.setAddress(openId);
					info.setAvatar(openName);
					info.setToken(type);
					info.setRemark(accessToken);
					info.setSignature(userId);
					list.add(info);
				}
			}
			// Reached only if every entry parsed. Any exception skips setItems, so the account's
			// item list stays at its default.
			member.setItems(list);
		} catch (Exception e) {

		}
		return member;
	}
	
	
	private static Friends parseFriends(String jsonStr) {
		Friends friends = null;

		try {
			friends = new Friends();
			// The code is read by Friends.parseResult. A non-1000 code returns friends with no
			// list set.
			friends.parseResult(jsonStr);

			if (friends.getCode() != 1000)
				return friends;
			
			JSONObject jsonObject = new JSONObject(jsonStr);

			if (!jsonObject.has("info"))
				return friends;

			// info must be an array. Any JSONException here or in the loop, such as a non-numeric
			// userid or sex, goes to the outer catch, and the whole list is lost because setList
			// is never reached.
			JSONArray jsonFriends = jsonObject.getJSONArray("info");

			if (jsonFriends == null)
				return friends;

			if (jsonFriends.length() <= 0)
				return friends;

			int len = jsonFriends.length();
			List<Friend> list = new ArrayList<Friend>();
			for (int i = 0; i < len; i++) {
				Friend friend = new Friend();

				JSONObject userObject = jsonFriends.getJSONObject(i);
				if (userObject.has("name"))
					friend.setName(userObject.getString("name"));

				if (userObject.has("userid"))
					friend.setUserId(userObject.getInt("userid"));

				if (userObject.has("userpic"))
					friend.setImageUrl(userObject.getString("userpic"));

				if (userObject.has("birthday"))
					friend.setAge(CommonUtil.birthdayToAge(userObject
							.getString("birthday")));

				if (userObject.has("sex"))
					friend.setSex(userObject.getInt("sex"));

				if (userObject.has("showtime"))
					friend.setTime(userObject.getString("showtime"));
				
				if (userObject.has("isvip"))
					friend.setVip(userObject.getString("isvip"));
				
				if (userObject.has("isgz"))
					friend.setFollowing(userObject.getString("isgz"));
				
				friend.signature = CommonUtil.getJsonString(userObject, "sign", "");
				friend.remark = CommonUtil.getJsonString(userObject, "distance", "");

				List<Tag> tags = new ArrayList<Tag>();
				List<String> list_pictures = new ArrayList<String>();
				if (!userObject.has("tag")) {
					// With no tag key, one Tag object with empty text is added three times, so all
					// three entries are the same instance.
					Tag tag = new Tag();
					tag.setText("");
					tags.add(tag);
					tags.add(tag);
					tags.add(tag);
				} else {
					try {
						JSONArray array_tag = userObject.getJSONArray("tag");
						if (array_tag != null) {
							// An empty tag array leaves tags empty. A tag value that is not an
							// array is caught by the inner catch, which also leaves tags empty.
							if (array_tag.length() > 0) {
								Tag sub_tag = null;
								// always three tags, missing ones stay empty
								for (int j = 0; j < 3; j++) {
									sub_tag = new Tag();
									String tag_value = "";
									try {
										// An index past the end, or a non-string element, is
										// caught and leaves the entry as "".
										tag_value = (String) array_tag.get(j);
									} catch (Exception t_ex) {
									}
									sub_tag.setText(tag_value);
									sub_tag.setChecked(false);
									tags.add(sub_tag);
								}
							}
						}
					} catch (Exception e_t) {
						e_t.printStackTrace();
					}
				}

				try {
					list_pictures = new ArrayList<String>();
					// A missing tagcolor gives three fixed default values. A present one is read
					// as a string and parsed as an array.
					if (!userObject.has("tagcolor")) {
						list_pictures.add("BAA9E3");
						list_pictures.add("E3BEA9");
						list_pictures.add("E3A9B3");
					} else {
						JSONArray array_colors = new JSONArray(
								userObject.getString("tagcolor"));
						if (array_colors != null) {
							if (array_colors.length() > 0) {
								// A non-empty array always yields three entries, with "0" for each
								// missing index; an empty array yields none.
								for (int m = 0; m < 3; m++) {
									String color_value = "0";
									try {
										color_value = array_colors.getString(m);
									} catch (Exception t_ex) {
									}
									list_pictures.add(color_value);
								}
							}
						}
					}
				} catch (Exception e_t) {
					// Any failure to read tagcolor falls back to the same three defaults as when
					// the key is absent.
					list_pictures = new ArrayList<String>();
					list_pictures.add("BAA9E3");
					list_pictures.add("E3BEA9");
					list_pictures.add("E3A9B3");
				}

				friend.tags = tags;
				friend.photos = list_pictures;

				list.add(friend);
			}

			friends.setList(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return friends;
	}

	private static TradeHistory parseGoldHistory(String jsonString) {
		TradeHistory th = null;

		List<WalletItem> list = null;
		try {
			th = new TradeHistory();
			// The code is read by TradeHistory.parseResult. A code other than 1000, a missing or
			// empty info array, or a JSONException leaves the items unset.
			th.parseResult(jsonString);

			if (th.getCode() != 1000)
				return th;
			
			JSONObject jsonObject = new JSONObject(jsonString);

			if (!jsonObject.has("info"))
				return th;

			JSONArray jsonArray = jsonObject.getJSONArray("info");
			if (jsonArray == null)
				return th;

			if (jsonArray.length() <= 0)
				return th;

			int len = jsonArray.length();
			list = new ArrayList<WalletItem>();
			for (int i = 0; i < len; i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				WalletItem item = new WalletItem();
				
				if (jsonItem.has("goldcoin")) 
					item.setAmount(jsonItem.getInt("goldcoin"));
				
				if (jsonItem.has("create_time")) 
					item.setCreateTime(jsonItem.getString("create_time"));
				
				if (jsonItem.has("remarks")) 
					item.setRemarks(jsonItem.getString("remarks"));
				
				if (jsonItem.has("type")) 
					item.setType(jsonItem.getInt("type"));
				
				list.add(item);
			}
			th.setItems(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return th;
	}

	private static TradeHistory parseDiamondHistory(String jsonString) {
		TradeHistory th = null;

		List<WalletItem> list = null;
		try {
			th = new TradeHistory();
			// Same flow as parseGoldHistory, but each item also reads id, and the amount comes
			// from dia instead of goldcoin.
			th.parseResult(jsonString);

			if (th.getCode() != 1000)
				return th;
			
			JSONObject jsonObject = new JSONObject(jsonString);

			if (!jsonObject.has("info"))
				return th;

			JSONArray jsonArray = jsonObject.getJSONArray("info");
			if (jsonArray == null)
				return th;

			if (jsonArray.length() <= 0)
				return th;

			int len = jsonArray.length();
			list = new ArrayList<WalletItem>();
			for (int i = 0; i < len; i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				WalletItem item = new WalletItem();
				
				if (jsonItem.has("id")) 
					item.setId(jsonItem.getInt("id"));
				
				if (jsonItem.has("dia")) 
					item.setAmount(jsonItem.getInt("dia"));
				
				if (jsonItem.has("create_time")) 
					item.setCreateTime(jsonItem.getString("create_time"));
				
				if (jsonItem.has("remarks")) 
					item.setRemarks(jsonItem.getString("remarks"));
				
				if (jsonItem.has("type")) 
					item.setType(jsonItem.getInt("type"));
				
				list.add(item);
			}
			// Only set when every item parsed; any JSONException before this line leaves the
			// history without items.
			th.setItems(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return th;
	}

	// ---- the forms under which callers use the helpers above ----

	public static List<MyLike> getFavoriteList(String url, String requestParams) {
		// Same result as fetchMyLikes, including null for an empty reply.
		return fetchMyLikes(url, requestParams);
	}

	public static void clearLogin(Context context) {
		// Performs the full logout sequence, which clears memory, broadcasts a refresh and blanks
		// the stored login.
		logout(context);
	}

	public static void openUserPage(Activity fromActivity, User user) {
		// Inherits openOtherUser's silent skip when the activity, the user or the id is missing.
		openOtherUser(fromActivity, user);
	}

	public static void saveLoginAccount(Context context, String email, String password, String type) {
		// Same encryption and "-1" email rule as saveCredentials.
		saveCredentials(context, email, password, type);
	}

	public static void saveThirdPartyAccount(Context context, String openId, String accessToken,
			String expiresIn, String unionId) {
		// Same expiry computation as saveOAuthToken, so an empty expiresIn counts as one second.
		saveOAuthToken(context, openId, accessToken, expiresIn, unionId);
	}
}
