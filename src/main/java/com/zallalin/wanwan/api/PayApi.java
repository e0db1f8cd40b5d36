/*
 * Requests payment parameters and shop or service orders from the server through signed POST
 * requests and wraps the replies. requestPay is parsed by parsePayResult into a PayResult.
 * requestShopOrder and requestServiceOrder share the same argument list and are parsed by two
 * identical parsers into a ShopOrder. In every case the raw reply string is stored on the result
 * object, and a JSON parse error turns the whole result into null.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.PayResult;
import com.zallalin.wanwan.bean.shop.ShopOrder;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {

	/**
	 * Stores the raw reply first, then copies each payment field only when its key exists inside
	 * "info", leaving absent ones unset. Any JSONException discards the object and returns null.
	 */
	private static PayResult parsePayResult(String responseString) {
		PayResult payResult = null;
		try {
			payResult = new PayResult();
			payResult.setResult(responseString);

			JSONObject jsonObject = new JSONObject(responseString);

			if (jsonObject.has("info")) {
				JSONObject infoObject = jsonObject.getJSONObject("info");

				if (infoObject.has("exorderno")) {
					String exorderno = infoObject.getString("exorderno");
					payResult.setExOrderNo(exorderno);
				}
				if (infoObject.has("sign")) {
					String sign = infoObject.getString("sign");
					payResult.setSign(sign);
				}

				if (infoObject.has("appid")) {
					String appId = infoObject.getString("appid");
					payResult.setAppId(appId);
				}
				if (infoObject.has("partnerid")) {
					String partnerId = infoObject.getString("partnerid");
					payResult.setPartnerId(partnerId);
				}
				if (infoObject.has("prepayid")) {
					String prepayId = infoObject.getString("prepayid");
					payResult.setPrepayId(prepayId);
				}
				// This key is matched case-sensitively as "timeStamp", unlike the lowercase keys
				// around it.
				if (infoObject.has("timeStamp")) {
					String time = infoObject.getString("timeStamp");
					payResult.setTimeStamp(time);
				}
				if (infoObject.has("noncestr")) {
					String nonce = infoObject.getString("noncestr");
					payResult.setNonceStr(nonce);
				}
				if (infoObject.has("package")) {
					String packageName = infoObject.getString("package");
					payResult.setPackageValue(packageName);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			payResult = null;
		}
		return payResult;
	}

	/**
	 * 向服务器请求支付信息
	 *
	 * @param type 小于10时前面补0
	 * @return PayResult，或为null
	 */
	public static PayResult requestPay(String userId, String orderNo,
	                                   String money, String payType , String body ,  int type) {
		String url = Constant.PAY_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		response.put("userid", userId);
		response.put("exorderno", orderNo);
		response.put("money", money);
		response.put("phonetype", "0");
		response.put("paytype", payType);
		response.put("body", body);
		// Single-digit types are sent as a zero-padded string and larger ones as the int itself: 5
		// becomes "05", while 12 is sent as 12.
		if (type > 9) {
			response.put("type", type);
		} else {
			response.put("type", "0" + type);
		}
		String result = CommonUtil.sendSignedPostRequest(url, response);
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		return parsePayResult(result);
	}

	public static ShopOrder requestShopOrder(String uid, String aid,
	                                         String phone, String paytype, String autocode, String money,
	                                         String remark, String existcard, String feesel) {
		String url = Constant.SHOP_ORDER_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		// Values are placed by argument position, not by parameter name: aid goes to "act",
		// paytype to "authcode", autocode to "date", money to "serviceuser", remark to "amount",
		// existcard to "mid" and feesel to "isfree".
		response.put("uid", uid);
		response.put("act", aid);
		response.put("phone", phone);
		response.put("authcode", paytype);
		response.put("date", autocode);
		response.put("serviceuser", money);
		response.put("amount", remark);
		response.put("mid", existcard);
		response.put("isfree", feesel);

		String result = CommonUtil.sendSignedPostRequest(url, response);
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		return parseShopOrder(result);
	}

	private static ShopOrder parseShopOrder(String responseString) {
		ShopOrder payResult = null;
		try {
			payResult = new ShopOrder();
			payResult.setResult(responseString);

			JSONObject jsonObject = new JSONObject(responseString);

			if (jsonObject.has("info")) {
				// getString returns "info" as text even when it is a JSON object, so the ShopOrder
				// keeps its serialized form for the caller to parse.
				String result = jsonObject.getString("info");
				payResult.setInfo(result);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			payResult = null;
		}
		return payResult;
	}

	public static ShopOrder requestServiceOrder(String uid, String aid,
	                                            String phone, String paytype, String autocode, String money,
	                                            String remark, String existcard, String feesel) {
		String url = Constant.SERVICE_ORDER_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		// Same positional mapping as requestShopOrder, except that aid goes to "cid" and feesel
		// goes to "time".
		response.put("uid", uid);
		response.put("cid", aid);
		response.put("phone", phone);
		response.put("authcode", paytype);
		response.put("date", autocode);
		response.put("serviceuser", money);
		response.put("amount", remark);
		response.put("mid", existcard);
		response.put("time", feesel);

		String result = CommonUtil.sendSignedPostRequest(url, response);
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		return parseServiceOrder(result);
	}

	private static ShopOrder parseServiceOrder(String responseString) {
		ShopOrder payResult = null;
		try {
			payResult = new ShopOrder();
			payResult.setResult(responseString);

			JSONObject jsonObject = new JSONObject(responseString);

			if (jsonObject.has("info")) {
				String result = jsonObject.getString("info");
				payResult.setInfo(result);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			payResult = null;
		}
		return payResult;
	}
}
