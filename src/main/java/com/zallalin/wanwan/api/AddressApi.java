/*
 * Sends signed POST requests for region lists and for nearby map merchants, and turns the JSON
 * replies into Address and Product beans. Each public fetch method builds a parameter map and
 * hands it to CommonUtil.sendSignedPostRequest. A non-empty reply then goes to the matching
 * private parser. Both parsers accept a reply only when it has both code and info keys and code is
 * 1000, and call a bean setter for a key only when that key is present. They differ on failure: an
 * error in one element makes parseAddresses return null, while parseProducts returns the products
 * read before it.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Address;
import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressApi {
	public static List<Address> fetchAddresses(String type,String id){
		String url = Constant.getCityUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("cityid", id);

		String result = CommonUtil.sendSignedPostRequest(url, params);
		
		// TextUtils.isEmpty covers both null and empty replies, so a failed request yields null
		// without a parse attempt.
		return TextUtils.isEmpty(result)?null:parseAddresses(result);
	}
	private static List<Address> parseAddresses(String result) {
		try {
			JSONObject resultObject = new JSONObject(result);

			if (resultObject.has("code") && resultObject.has("info")) {
				int code = resultObject.getInt("code");

				if (code == 1000) {
					JSONArray categoryArray = resultObject.getJSONArray("info");
					// An empty info array falls through to the final return, so the caller gets
					// null, not an empty list.
					if (categoryArray != null && categoryArray.length() > 0) {
						List<Address> list = new ArrayList<Address>();
						int categoryCount = categoryArray.length();
						for (int i = 0; i < categoryCount; i++) {
							Address  address = new Address();
							JSONObject  object = categoryArray.getJSONObject(i);
							
							if (object.has("id")) {
								int idInt = object.getInt("id");
								// Numeric fields are stored as strings by concatenation, so an id
								// of 12 becomes "12".
								address.setProvince(""+ idInt);
							}
							if (object.has("zip")) {
								String zip = object.getString("zip");
								address.setCity(zip);
							}
							if (object.has("name")) {
								String name = object.getString("name");
								address.setDistrict(name);
							}
							if (object.has("type")) {
								int type = object.getInt("type");
								address.setStreet(""+ type);
							}
							if (object.has("parent_id")) {
								int parent_id = object.getInt("parent_id");
								address.setPostcode(""+ parent_id);
							}
							list.add(address);
						}
						return list;
					}
				}
			}
		} catch (JSONException e) {
			// Any bad element lands here, such as a non-object entry or a non-numeric id, and the
			// partly built list is dropped.
			e.printStackTrace();
		}
		return null;
	}

	public static List<Product> fetchProducts(String lon, String lat){
		String url = Constant.queryMapMerchantUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("longitude", lon);
		params.put("latitude", lat);

		String result = CommonUtil.sendSignedPostRequest(url, params);

		return TextUtils.isEmpty(result)?null:parseProducts(result);
	}
	private static List<Product> parseProducts(String result) {
		List<Product> list = null;
		try {
			JSONObject resultObject = new JSONObject(result);

			if (resultObject.has("code") && resultObject.has("info")) {
				int code = resultObject.getInt("code");

				if (code == 1000) {
					JSONArray categoryArray = resultObject.getJSONArray("info");
					if (categoryArray != null && categoryArray.length() > 0) {
						// The list is created before the loop, so an exception part-way through
						// still returns the products already added; null remains only if parsing
						// never reached this point.
						list = new ArrayList<Product>();
						int categoryCount = categoryArray.length();
						for (int i = 0; i < categoryCount; i++) {
							JSONObject  object = categoryArray.getJSONObject(i);
							Product product = new Product();
							if (object.has("mid")) {
								String idString = object.getString("mid");
								product.setProductId(idString);
							}
							if (object.has("name")) {
								String name = object.getString("name");
								product.setPrice(name);
							}
							if (object.has("address")) {
								String url = object.getString("address");
								product.setCover(url);
							}
							if (object.has("desc")) {
								String desc = object.getString("desc");
								product.setBrand(desc);
							}
							if (object.has("tags")) {
								String tag = object.getString("tags");
								product.setStock(tag);
							}
							if (object.has("tpict")) {
								String tpict = object.getString("tpict");
								product.setName(tpict);
							}
							if (object.has("stype")) {
								String type = object.getString("stype");
								product.setSku(type);
							}
							if (object.has("btype")) {
								String btype = object.getString("btype");
								product.setSpecs(btype);
							}
							if (object.has("lnt")) {
								double lnt = object.getDouble("lnt");
								// Coordinates are read with getDouble, which fails on non-numeric
								// text and ends the loop at this element.
								product.setVolume(lnt);
							}
							if (object.has("lat")) {
								double wei = object.getDouble("lat");
								product.setWeight(wei);
							}
							list.add(product);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
