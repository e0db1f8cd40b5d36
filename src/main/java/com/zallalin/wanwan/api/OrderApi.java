/*
 * Wraps the order endpoints, each of which posts a signed parameter map and turns the reply into
 * an Order, a BaseHttpResult or a list of UserOrder. Two key schemes are used: "oid"/"uid" for the
 * order-info and order-result calls, and "bid"/"auserid" for the bid-based ones. parseOrder serves
 * only fetchOrderByBid, while fetchOrder delegates its parsing to CommonUtil.fetchOrderInfo. Empty
 * replies generally map to null, except the order list, which falls back to an empty list.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.bean.UserOrder;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApi {
	/**
	 * Returns an Order only when "code" is exactly "1000". Any other code, a missing "code" or
	 * "info", or malformed JSON gives null.
	 */
	private static Order parseOrder(String result) {
		try {
			JSONObject jsonResponse = new JSONObject(result);
			if ("1000".equals(jsonResponse.getString("code"))) {
				JSONObject infoObject = jsonResponse.getJSONObject("info");
				Order order = new Order();
				String state = CommonUtil.getJsonString(infoObject, "state",
						"0");
				String inpay = CommonUtil.getJsonString(infoObject, "inpay",
						"0");
				String createtime = CommonUtil.getJsonString(infoObject,
						"createtime", "");
				String time = CommonUtil.getJsonString(infoObject, "time", "");
				String money = CommonUtil.getJsonString(infoObject, "money", "0");

				String buyPrice = CommonUtil.getJsonString(infoObject, "buy_price",
						"0");
				String origPrice = CommonUtil.getJsonString(infoObject, "orimoney",
						"0");
				String saveMoney = CommonUtil.getJsonString(infoObject, "favour_money",
						"0");

				String name = CommonUtil.getJsonString(infoObject, "name", "");
				String bid = CommonUtil.getJsonString(infoObject, "bid", "");
				String picurl = CommonUtil.getJsonString(infoObject, "pic_url",
						"");

				order.setCreateTime(createtime);
				order.setMoney(money);
				order.setName(name);

				order.setBuyPrice(buyPrice);

				order.setState(state);
				order.setInPay(inpay);
				order.setBid(bid);
				order.setPicUrl(picurl);
				order.setTime(time);

				order.setOriginalMoney(origPrice);
				order.setFavourMoney(saveMoney);

				return order;
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static Order fetchOrder(String bid, String userid) {
		String url = Constant.ORDER_INFO_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		response.put("oid", bid);
		response.put("uid", userid);
		// Unlike fetchOrderByBid, this does not use parseOrder; CommonUtil.fetchOrderInfo both
		// sends the request and builds the Order.
		return CommonUtil.fetchOrderInfo(url, response);
	}

	public static BaseHttpResult fetchOrderResult(String bid, String userid) {
		String url = Constant.ORDER_RESULT_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		response.put("oid", bid);
		response.put("uid", userid);
		String result = CommonUtil.sendSignedPostRequest(url, response);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return BaseHttpResult.fromJson(result);
	}

	public static Order fetchOrderByBid(String bid, String userid) {
		String url = Constant.BID_ORDER_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		response.put("bid", bid);
		response.put("auserid", userid);
		String result = CommonUtil.sendSignedPostRequest(url, response);
		// Checks null and "" by hand, which is the same test the sibling methods make with
		// TextUtils.isEmpty.
		if (result == null || "".equals(result)) {

			return null;

		}
		return parseOrder(result);
	}

	public static BaseHttpResult fetchBidOrderResult(String bid, String userid) {
		String url = Constant.BID_ORDER_RESULT_URL;
		Map<String, Object> response = new HashMap<String, Object>();
		response.put("bid", bid);
		response.put("auserid", userid);
		String result = CommonUtil.sendSignedPostRequest(url, response);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return BaseHttpResult.fromJson(result);
	}

	/**
	 * One page (20) of a user's orders of one tab type (0 = all, else the order state); a refused
	 * or failed load gives an empty page.
	 */
	public static List<UserOrder> fetchUserOrders(String userid, int type, int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userid);
		params.put("type", type);
		params.put("pageno", page);
		params.put("pagesize", "20");
		List<UserOrder> orders = new ArrayList<UserOrder>();
		try {
			// A null or unparseable reply, or a reply without an "info" array, throws here and is
			// caught, giving an empty list.
			JSONArray info = new JSONObject(CommonUtil.sendSignedPostRequest(Constant.myOrdersUrl, params)).getJSONArray("info");
			// If an element fails midway, the orders already added are kept. For example, a bad
			// third element returns the first two.
			for (int i = 0; i < info.length(); i++) {
				JSONObject o = info.getJSONObject(i);
				UserOrder order = new UserOrder();
				// optString turns missing keys into "" rather than throwing, so a single order
				// never fails because a field is absent.
				order.setOrderId(o.optString("oid"));
				order.setSellerId(o.optString("mid"));
				order.setSellerName(o.optString("merchant"));
				order.setSellerPhone(o.optString("phone"));
				order.setGoodsImage(o.optString("pict"));
				order.setGoodsInfo(o.optString("title"));
				order.setPrice(o.optString("money"));
				order.setAmount(o.optString("amount"));
				order.setTicketId(o.optString("ticket"));
				order.setGoodsState(o.optString("state"));
				order.setInpay(o.optString("inpay"));
				order.setOrderTime(o.optString("createtime"));
				orders.add(order);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orders;
	}
}
