/*
 * Thin wrappers that post signed wallet requests and wrap the replies as BaseHttpResult, plus a
 * parser that turns an income-record reply into IncomeRecord objects. getWalletInfo and
 * getWithdrawInfo both go through requestWalletData.
 */
package com.zallalin.wanwan.api;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.beldedor.wanwan.shanghu.bean.IncomeRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletApi {

	/**
	 * Returns null without sending anything when param is null.
	 */
	public static BaseHttpResult requestWallet(Map<String, Object> param) {
		String url = Constant.walletUrl;
		return param != null ? BaseHttpResult.fromJson(CommonUtil
				.sendSignedPostRequest(url, param)) : null;
	}

	/**
	 * Records are read only when the code is "1000" and "info" exists, with "info" parsed from its
	 * string form as an array. Any exception ends the loop silently and returns the records built
	 * so far, so the list is never null.
	 */
	private static List<IncomeRecord> parseIncomeRecords(String response) {
		List<IncomeRecord> records = new ArrayList<IncomeRecord>();
		try {
			JSONObject json = new JSONObject(response);
			if ("1000".equals(json.getString("code"))
					&& json.has("info")) {
				JSONArray infos = new JSONArray(json.getString("info"));
				for (int i = 0; i < infos.length(); i++) {
					JSONObject info = infos.getJSONObject(i);
					// Keys map to fields as written: id to date, time to type, state to amount,
					// state_text to title, pstate to time, payresult to username.
					String date = CommonUtil.getJsonString(info, "id", "0");
					String menu = CommonUtil.getJsonString(info, "purpose",
							"");
					String type = CommonUtil.getJsonString(info, "time", "");
					String price = CommonUtil.getJsonString(info, "money", "0");
					String amount = CommonUtil.getJsonString(info, "state", "0");
					String title = CommonUtil.getJsonString(info, "state_text", "0");
					String time = CommonUtil
					.getJsonString(info, "pstate", "0");
					String username = CommonUtil.getJsonString(info,
							"payresult", "0");
					IncomeRecord record = new IncomeRecord();
					record.setDate(date);
					record.menu = menu;
					record.setType(type);
					// The amount is shown as outgoing, so "15" becomes "-15".
					record.setPrice("-" + price);
					record.setAmount(amount);
					record.setTitle(title);
					record.setTime(time);
					record.username = username;
					records.add(record);
				}
			}
		} catch (Exception ex) {
		}
		return records;
	}

	public static List<IncomeRecord> getIncomeRecords(String url, String body) {
		String response = CommonUtil.sendPostRequest(url, body);
		// Returns null for a null or empty reply; otherwise a list that may be empty.
		return response != null && !"".equals(response) ? parseIncomeRecords(response)
				: null;
	}

	public static BaseHttpResult requestWalletData(Map<String, Object> param) {
		String url = Constant.walletDataUrl;
		return param != null ? BaseHttpResult.fromJson(CommonUtil
				.sendSignedPostRequest(url, param)) : null;
	}

	public static BaseHttpResult requestWalletDetail(Map<String, Object> param) {
		String url = Constant.walletDetailUrl;
		return param != null ? BaseHttpResult.fromJson(CommonUtil
				.sendSignedPostRequest(url, param)) : null;
	}

	/** The wallet data (walletDataUrl); its info JSON is also handed on as data. */
	public static BaseHttpResult getWalletInfo(Map<String, Object> param) {
		BaseHttpResult result = requestWalletData(param);
		if (result != null) {
			// Copies the reply's info into its data, so both hold the same value.
			result.setData(result.getInfo());
		}
		return result;
	}

	public static BaseHttpResult getWithdrawInfo(Map<String, Object> param) {
		return getWalletInfo(param);
	}
}
