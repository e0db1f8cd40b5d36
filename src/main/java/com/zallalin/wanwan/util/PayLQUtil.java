/*
 * Builds signed POST requests for ordering, paying, booking and fetching coupons, and turns the
 * server replies into BaseHttpResult, Coupons or Coupon lists. All methods except requestCoupons
 * put UserUtil.currentUser's id in as auserid, so they need a signed-in user. The first three
 * methods return null when the reply is empty. The coupon helpers also treat any reply whose code
 * is not 1000 as no data.
 */
package com.zallalin.wanwan.util;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Coupon;
import com.zallalin.wanwan.bean.Coupons;
import com.zallalin.wanwan.common.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayLQUtil {
	
	/**
	 * Posts the product and amount, plus the coupon id only when one is given. An empty or null
	 * reply gives null; otherwise the method returns the parsed result.
	 */
	public static BaseHttpResult payByCoupon(String productId, int amount, String couponid) {
		String url = Constant.createOrdUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auserid", UserUtil.currentUser.getId());
		map.put("pid", productId);
		map.put("amount", amount);
		if(!TextUtils.isEmpty(couponid)){
			map.put("couponid", couponid);
		}
		
		String result = CommonUtil.sendSignedPostRequest(url, map);
		BaseHttpResult brr = null;
		if(TextUtils.isEmpty(result)){
			brr = null;
		}else{
			brr = BaseHttpResult.fromJson(result);
		}
		return brr;
	}
	
	/**
	 * source is always sent as 0, and orimoney and money pass through as the caller's text.
	 */
	public static BaseHttpResult payMoney(String content, String money, String orimoney) {
		String url =  Constant.payMoneyUrl;
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("orimoney", orimoney);
		map.put("money", money);
		map.put("auserid", UserUtil.currentUser.getId());
		map.put("mid", content);
		map.put("source", 0);
		String result = CommonUtil.sendSignedPostRequest(url, map);
		BaseHttpResult brr = null;
		if(TextUtils.isEmpty(result)){
			brr = null;
		}else{
			brr = BaseHttpResult.fromJson(result);
		}
		return brr;
	}
	
	/**
	 * Several parameters go out under different field names: specification as "address", name as
	 * "fulladdr", touxianggrade as "lat" and bookHours as "hours". couponid is sent only when it
	 * is non-empty.
	 */
	public static BaseHttpResult createBooking (String productId, String bookingTime, 
			String specification, String name, String phone, String touxianggrade, String couponid,String bookHours) {
		String url = Constant.createBookingUrl;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pid", productId);
		map.put("auserid", UserUtil.currentUser.getId());
		map.put("booktime", bookingTime);
		map.put("address", specification);
		map.put("fulladdr", name);
		map.put("", phone);
		map.put("lat", touxianggrade);
		map.put("hours",bookHours);
		if(!TextUtils.isEmpty(couponid)){
			map.put("couponid", couponid);
		}
		String result = CommonUtil.sendSignedPostRequest(url, map);
		BaseHttpResult brr = null;
		if(TextUtils.isEmpty(result)){
			brr = null;
		}else{
			brr = BaseHttpResult.fromJson(result);
		}
		return brr;
	}
	
	public static Coupons getAvailableCoupons(String productId,int payMoney){
		String url = Constant.availableCouponsUrl ;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auserid", UserUtil.currentUser.getId());
		map.put("pid", productId);
		map.put("amount", payMoney);
		String result = CommonUtil.sendSignedPostRequest(url, map);
		// Unlike the methods above, this parses the reply without an empty check. Inside the try,
		// a null result or bad info JSON is swallowed and gives null, and so does any code other
		// than 1000.
		BaseHttpResult brr = BaseHttpResult.fromJson(result);
		try{
			if(brr.getCode() == 1000){
				Coupons coupons = new Coupons();
				JSONObject jsonObject = new JSONObject(brr.getInfo());
				// Only the count of usable coupons is kept, stored through setCode, with "0" when
				// enableCnt is absent.
				String enableId = CommonUtil.getJsonString(jsonObject, "enableCnt", "0");
				coupons.setCode(enableId);
				return coupons;
			}
		}catch(Exception e){}
		return null;
	}
	
	/**
	 * Never returns null: bad JSON gives an empty list. An exception partway through the array,
	 * such as a "type" that is not an integer, stops the loop but keeps the coupons already added;
	 * for two elements where the second's type is "x", the list holds only the first.
	 */
	private static List<Coupon> parseCoupons(String result){
		List<Coupon> list = new ArrayList<Coupon>();
		try {
			JSONArray array = new JSONArray(result);
			if(array.length() > 0){
				int length = array.length();
				for(int i=0; i < length; i++){
					JSONObject jsonObject = array.getJSONObject(i);
					int id = Integer.parseInt(CommonUtil.getJsonString(jsonObject, "", ""));
					final String scopeText = CommonUtil.getJsonString(jsonObject, "scope_text", "");
					final String title = CommonUtil.getJsonString(jsonObject, "title", "");
					final String limitText = CommonUtil.getJsonString(jsonObject, "limit_text","");
					final String money = CommonUtil.getJsonString(jsonObject, "money", "");
					final String enable = CommonUtil.getJsonString(jsonObject, "enable","");
					final int type = Integer.parseInt(CommonUtil.getJsonString(jsonObject, "type",""));
					final String endText = CommonUtil.getJsonString(jsonObject, "end_time_text", "");
					final String reduce = CommonUtil.getJsonString(jsonObject, "reduce", "");
					final String discount = CommonUtil.getJsonString(jsonObject, "discount", "");
					Coupon coupon = new Coupon();
					coupon.setId(id);
					coupon.setScopeText(scopeText);
					coupon.setTitle(title);
					coupon.setLimitText(limitText);
					coupon.setMoney(money);
					coupon.setEnable(enable);
					coupon.setType(type);
					coupon.setEndTimeText(endText);
					coupon.setReduce(reduce);
					coupon.setDiscount(discount);
					list.add(coupon);
				}
			}
		}catch(Exception e){
		}
		return list;
	}
	
	/**
	 * Returns null for an empty reply, a code other than "1000", or any parse error. With type 0
	 * the info field is itself the coupon array; any other type expects info to be an object whose
	 * rlist field holds the array.
	 */
	public static List<Coupon> requestCoupons(String url,Map<String, Object> map,int type){
		   String result = CommonUtil.sendSignedPostRequest(url, map);
		   List<Coupon> list = null;
		   if(result != null && !"".equals(result)){
			   try {
				JSONObject jsonObject = new JSONObject(result);
				String rescode = jsonObject.getString("code");
				if("1000".equals(rescode)){
					if(type == 0){
						list = parseCoupons(jsonObject.getString("info"));
					}else{
						JSONObject obj = new JSONObject(jsonObject.getString("info"));
						list = parseCoupons(obj.getString("rlist"));
					}
				}
			} catch (Exception e) {
			}
		   }
		   return list;
	}
}
