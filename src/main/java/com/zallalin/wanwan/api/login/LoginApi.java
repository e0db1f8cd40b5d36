/*
 * Sends login and account requests and turns each reply into a bean. The password, SMS-code, QQ,
 * WeChat and Weibo logins, and getUserInfo, each put their parameters in a HashMap. They post that
 * map with CommonUtil.sendSignedPostRequest to a URL taken from Constant, then parse a non-empty
 * reply: the logins with CommonUtil.parseUserInfo, getUserInfo with BaseHttpResult.fromJson. A
 * null or empty reply skips parsing, and the method returns null, so callers must check for it.
 * fetchWechatToken works differently: it builds a WeChat OAuth URL carrying the authorization
 * code, posts it unsigned with CommonUtil.sendPostRequest, and reads fields from the JSON reply.
 */
package com.zallalin.wanwan.api.login;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.login.WechatLoginResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginApi {

	/**
	 * 根据用户名密码登录
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	public static User loginByPassword(String username, String password, String phonetype, String phonecode) {
		String path = Constant.loginUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("password", password);
		map.put("phonetype", phonetype);
		map.put("phonecode", phonecode);
		// The map goes out signed. TextUtils.isEmpty is true for both null and "", so either reply
		// leaves user null and null is returned.
		String s = CommonUtil.sendSignedPostRequest(path, map);
		User user = null;
		if (!TextUtils.isEmpty(s))
			user = CommonUtil.parseUserInfo(s);
		return user;
	}

	/**
	 * QQ登陆
	 * 
	 * @param username
	 *            登陆用户名
	 * @param accessToken
	 *            accessToken
	 */
	public static User loginByQq(String username, String accessToken,String phonetype, String phonecode, String channel) {
		// The QQ, WeChat and Weibo logins all post to Constant.connectUrl. The type value is what
		// differs among them: 2 here, 5 in loginByWechat, 3 in loginByWeibo.
		String path = Constant.connectUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("type", 2);
		map.put("appid", "YOUR_QQ_APP_ID");
		map.put("access_token", accessToken);
		map.put("phonetype", phonetype);
		map.put("phonecode", phonecode);
		// channel is sent only by the three logins that post to connectUrl; the password and
		// SMS-code logins leave it out.
		map.put("channel", channel);

		String s = CommonUtil.sendSignedPostRequest(path, map);
		User user = null;
		if (!TextUtils.isEmpty(s)) {
			user = CommonUtil.parseUserInfo(s);
		}

		return user;
	}

	/**
	 * 微信登录
	 * 
	 * @param openId
	 *            作为unionid提交
	 * @param username
	 *            登陆用户名
	 * @param accessToken
	 *            accessToken
	 */
	public static User loginByWechat(String openId, String username, String accessToken,
			String phonetype, String phonecode, String channel) {
		String path = Constant.connectUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		// The openId argument is posted under the key unionid, not openid.
		map.put("unionid", openId);
		map.put("type", 5);
		map.put("appid", Constant.wechatAppId);
		map.put("access_token", accessToken);
		map.put("phonetype", phonetype);
		map.put("phonecode", phonecode);
		map.put("channel", channel);

		String s = CommonUtil.sendSignedPostRequest(path, map);
		User user = null;
		if (!TextUtils.isEmpty(s)) {
			user = CommonUtil.parseUserInfo(s);
		}
		return user;
	}
	
	/**
	 * 微信拉取access_token
	 */
	public static WechatLoginResult fetchWechatToken(String code) {
		// The code is appended as given, without URL encoding, after the app id and secret from
		// Constant, followed by grant_type=authorization_code.
		String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?"
				+ "appid="
				+ Constant.wechatAppId
				+ "&secret="
				+ Constant.wechatAppSecret
				+ "&code="
				+ code + "&grant_type=authorization_code";// 这个是获取openid和access_token的接口

		// All parameters travel in the query string, so the body is empty and the request is not
		// signed.
		String s = CommonUtil.sendPostRequest(requestUrl, "");
		WechatLoginResult result = null;
		// On a parse error null is returned. Keys missing from
		// the reply become empty strings.
		try {
			result = new WechatLoginResult();
			JSONObject json = new JSONObject(s);
			result.setRefreshToken(CommonUtil.getJsonString(json, "access_token", ""));
			result.setOpenId(CommonUtil.getJsonString(json, "openid", ""));
			result.setAccessToken(CommonUtil.getJsonString(json, "unionid", ""));
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 拉取用户信息
	 */
	public static BaseHttpResult getUserInfo(String phoneNumber){
		String path = Constant.checkUserUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		// The phone number is posted under the key userid. Unlike the logins, the reply is parsed
		// as a generic BaseHttpResult, not a User.
		map.put("userid", phoneNumber);

		String s = CommonUtil.sendSignedPostRequest(path, map);
		BaseHttpResult result = null;
		if (!TextUtils.isEmpty(s))
			result = BaseHttpResult.fromJson(s);
		
		return result;
	}
	/**
	 * 短信登录
	 * @param username 用户名
	 * @param password 验证码
	 * @param phonetype 手机类型
	 * @param imei 设备号
	 */
	public static User loginByPhoneCode(String username, String password, String phonetype,
			String imei) {
		String path = Constant.noPasswdLoginUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		// The SMS code goes out under the key code. The device id goes under phonecode, the same
		// key the password login uses for its phonecode argument.
		map.put("code", password);
		map.put("phonetype", phonetype);
		map.put("phonecode", imei);
		String s = CommonUtil.sendSignedPostRequest(path, map);
		User user = null;
		if (!TextUtils.isEmpty(s))
			user = CommonUtil.parseUserInfo(s);
		return user;
	}
	
	
	
	/**
	 * 微博登录
	 * 
	 * @param username
	 *            登陆用户名
	 * @param token
	 *            accessToken
	 */
	public static User loginByWeibo(String username, String token,
			String phonetype, String phonecode, String channel) {
		// Same shape as loginByQq, with type 3 and access_token filled from the token argument.
		String path = Constant.connectUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("type", 3);
		map.put("appid", "YOUR_WEIBO_APP_ID");
		map.put("access_token", token);
		map.put("phonetype", phonetype);
		map.put("phonecode", phonecode);
		map.put("channel", channel);
		
		String s = CommonUtil.sendSignedPostRequest(path, map);
		User user = null;
		if (!TextUtils.isEmpty(s)) {
			user = CommonUtil.parseUserInfo(s);
		}
		
		return user;
	}
	

}
