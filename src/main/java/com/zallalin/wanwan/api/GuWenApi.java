/*
 * Fetches a list of GuWen beans or a single GuWen record from the server and maps their JSON
 * fields. fetchGuWenList posts an already encoded parameter string unsigned, while fetchGuWen
 * posts a map as a signed request. Both wrap the reply with BaseHttpResult.fromJson and return
 * null unless code is 1000. The info text is then parsed again as an array or an object. Each
 * field is read through CommonUtil.getJsonString with a default for absent keys.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.GuWen;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuWenApi {

	public static List<GuWen> fetchGuWenList(String url, String params) {
		BaseHttpResult baseResult = BaseHttpResult.fromJson(CommonUtil
				.sendPostRequest(url, params));

		// fromJson never returns null, so this check also covers failed requests and non-JSON
		// replies, whose code stays 0.
		if (baseResult.getCode() != 1000) {
			return null;
		}

		JSONArray jsonArray;
		List<GuWen> guWenes;
		try {
			String dataArray = baseResult.getInfo();

			// If info is absent or not an array, the exception makes the method return null rather
			// than an empty list.
			jsonArray = new JSONArray(dataArray);

			guWenes = new ArrayList<GuWen>();
		} catch (Exception e) {
			return null;
		}

		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String yiming = CommonUtil
						.getJsonString(jsonObject, "mname", "");
				// 性别
				String xingbie = CommonUtil
						.getJsonString(jsonObject, "sex", "0");
				// 用户ID
				String yid = CommonUtil.getJsonString(jsonObject, "userid", "");
				// 用户图片
				String yPic = CommonUtil
						.getJsonString(jsonObject, "userpic", "");
				// 是否顾问
				String isGW = CommonUtil.getJsonString(jsonObject, "isgw", "0");
				// 是否贵宾
				String isGvip = CommonUtil.getJsonString(jsonObject, "isvip", "0");
				// 距离
				String distanceo = CommonUtil.getJsonString(jsonObject,
						"distance", "0");
				// 姓名
				String name = CommonUtil.getJsonString(jsonObject,
						"name", "");
				// 年龄
				String age = CommonUtil.getJsonString(jsonObject,
						"age", "");
				String mid = CommonUtil.getJsonString(jsonObject,
						"mid", "");
				String distance;
				// A distance of "-1" or an empty value produces no distance text.
				if ("-1".equals(distanceo) || TextUtils.isEmpty(distanceo))
					
					distance = "";
				
				else {
					// Non-numeric text throws NumberFormatException here.
					double distanceDouble = Double.parseDouble(distanceo);
					// Below 1000 the value is truncated to whole metres, so 850.6 becomes "850"
					// with the metre suffix. From 1000 to 100000 it is shown in kilometres with
					// one decimal, so 2500 becomes "2.5". Anything larger gets a fixed over-100
					// label.
					if (distanceDouble < 1000)
						distance = (int) distanceDouble + "米";
					else if (distanceDouble >= 1000 && distanceDouble <= 100000) {

						DecimalFormat decimalFormat = new DecimalFormat("0.0");
						distance = decimalFormat.format((distanceDouble / 1000))
								+ "千米";

					} else {
						distance = ">100千米";
						
					}
				}

				List<Image> imgsUrls = new ArrayList<Image>();
				if (jsonObject.has("imgs")) {
					// The value is read as text and parsed again, so either a JSON array or a
					// string holding one is accepted.
					JSONArray imgsUrlsJSONArr = new JSONArray(
							jsonObject.getString("imgs"));
					for (int i2 = 0; i2 < imgsUrlsJSONArr.length(); i2++) {
						Image image = CommonUtil.parseImage(imgsUrlsJSONArr
								.getString(i2));
						// Entries that CommonUtil.parseImage cannot turn into an Image are
						// skipped.
						if (image != null) {
							imgsUrls.add(image);
						}
					}
				}
				List<String> signs = new ArrayList<String>();

				if (jsonObject.has("sign")) {
					JSONArray signsJSONArr = new JSONArray(
							jsonObject.getString("sign"));
					for (int i3 = 0; i3 < signsJSONArr.length(); i3++) {
						String string = signsJSONArr.getString(i3);
						// Empty sign strings are dropped, so the list may be shorter than the JSON
						// array.
						if (!TextUtils.isEmpty(string)) {
							signs.add(string);
						}
					}
				}

				GuWen gw = new GuWen();
				gw.albums = imgsUrls;
				gw.gwIcon = isGW;
				gw.isVip = isGvip;
				gw.sex = xingbie;
				gw.signs = signs;
				gw.distanceStr = distance;
				gw.icon = yPic;
				gw.name = yiming;
				gw.id = yid;
				gw.age = age;
				gw.realName = name;
				gw.mid = mid;
				gw.barname = CommonUtil.getJsonString(jsonObject, "barname", "");
				guWenes.add(gw);
			}

			// Because this return is inside the try, the later return is reached only after an
			// exception.
			return guWenes;

		} catch (Exception e) {
			// a malformed entry ends parsing; the entries read so far are returned
		}
		return guWenes;
	}

	public static GuWen fetchGuWen(String url, Map<String, Object> params) {

		BaseHttpResult baseResult = BaseHttpResult.fromJson(CommonUtil
				.sendSignedPostRequest(url, params));

		// Any code other than 1000 gives null, including the 0 left by a failed parse.
		if (baseResult.getCode() == 1000) {

			try {
				GuWen guWen = new GuWen();
				String dataObjects = baseResult.getInfo();
				JSONObject jsonObject = new JSONObject(dataObjects);

				String state = CommonUtil.getJsonString(jsonObject, "state",
						"0");
				String identityid = CommonUtil.getJsonString(jsonObject,
						"identityid", "");
				String city = CommonUtil
						.getJsonString(jsonObject, "city", "");
				String jobinfo = CommonUtil.getJsonString(jsonObject, "jobinfo",
						"");
				String cityid = CommonUtil
						.getJsonString(jsonObject, "cityid", "");
				String pic1 = CommonUtil.getJsonString(jsonObject, "pic1", "");
				String pic2 = CommonUtil.getJsonString(jsonObject, "pic2", "");
				String pic3 = CommonUtil.getJsonString(jsonObject, "pic3", "");
				String pic4 = CommonUtil.getJsonString(jsonObject, "pic4", "");
				String realname = CommonUtil.getJsonString(jsonObject,
						"realname", "");
				String barname = CommonUtil.getJsonString(jsonObject, "barname",
						"");
				String comment = CommonUtil.getJsonString(jsonObject, "comment",
						"");
				// Only reason has a non-empty default, so a record without it still carries a
				// fixed fallback message.
				String reason = CommonUtil.getJsonString(jsonObject, "reason",
						"请联系客服");

						guWen.state = state;
						guWen.identityid = identityid;
						guWen.city = city;
						guWen.jobinfo = jobinfo;
						guWen.cityid = cityid;
						guWen.pic1 = pic1;
						guWen.pic2 = pic2;
						guWen.pic3 = pic3;
						guWen.pic4 = pic4;
						guWen.realname = realname;
						guWen.barname = barname;
						guWen.comment = comment;
						guWen.reason = reason;

				return guWen;

			} catch (Exception e) {
				// Unlike the list method, a failure here discards the whole record and returns
				// null.
				return null;
			}

		} else {
			return null;
		}

	}
}
