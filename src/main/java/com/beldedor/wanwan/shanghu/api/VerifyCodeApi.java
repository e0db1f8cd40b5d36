/*
 * Wraps two server calls for verification codes. verifyTicket posts a signed form of user id,
 * ticket and code and turns the reply into a BaseHttpResult. loadHistory posts caller-given JSON
 * to a caller-given URL and parses the reply into a VerifyHistoryResult holding VerifyCodeItem
 * entries. Both return null when the reply is empty, so callers must check for null before reading
 * fields.
 */
package com.beldedor.wanwan.shanghu.api;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.beldedor.wanwan.shanghu.bean.VerifyCodeItem;
import com.beldedor.wanwan.shanghu.bean.VerifyHistoryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeApi {
    /**
     * Returns null when the reply is null or empty, since TextUtils.isEmpty covers both; otherwise
     * it returns whatever BaseHttpResult.fromJson yields.
     */
    public static BaseHttpResult verifyTicket(String userId, String ticket, String verifyCode) {
        String url = Constant.checkTicketUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("auserid", userId);
        params.put("ticket", ticket);
        // These keys are the names sent in the signed request, so renaming them changes what the
        // server receives.
        params.put("ctflag", verifyCode);

        String json = CommonUtil.sendSignedPostRequest(url, params);

        return TextUtils.isEmpty(json) ? null : BaseHttpResult.fromJson(json);
    }

    /**
     * Returns null when the reply is not a JSON object. If parsing fails after that, the catch
     * swallows the error and returns the partly filled result without items, because setItems only
     * runs once the loop finishes.
     */
    private static VerifyHistoryResult parseHistory(String json) {
        VerifyHistoryResult result = null;

        try {
            JSONObject jsonObj = new JSONObject(json);
            result = new VerifyHistoryResult();
            result.fillFromJson(json);

            // A missing or empty info array leaves the result's items unset rather than set to an
            // empty list.
            if (jsonObj.has("info")) {
                JSONArray array = jsonObj.getJSONArray("info");
                if (array != null && array.length() > 0) {
                    List<VerifyCodeItem> items = new ArrayList<VerifyCodeItem>();
                    VerifyCodeItem temp;
                    JSONObject itemObj;
                    int n = array.length();
                    for (int i = 0; i < n; i++) {
                        itemObj = array.getJSONObject(i);

                        temp = new VerifyCodeItem();

                        // Each field is copied only when its key exists, so absent keys keep
                        // VerifyCodeItem's defaults. getInt on a non-numeric id throws and ends
                        // parsing through the catch.
                        if (itemObj.has("id")) {
                            temp.id = itemObj.getInt("id");
                        }
                        if (itemObj.has("username")) {
                            temp.username = itemObj.getString("username");
                        }
                        if (itemObj.has("pict")) {
                            temp.pict = itemObj.getString("pict");
                        }
                        if (itemObj.has("title")) {
                            temp.title = itemObj.getString("title");
                        }
                        if (itemObj.has("remarks")) {
                            temp.remarks = itemObj.getString("remarks");
                        }
                        if (itemObj.has("ticket")) {
                            temp.ticket = itemObj.getString("ticket");
                        }
                        if (itemObj.has("money")) {
                            temp.money = itemObj.getString("money");
                        }
                        if (itemObj.has("amount")) {
                            temp.amount = itemObj.getString("amount");
                        }
                        if (itemObj.has("time")) {
                            temp.remarks = itemObj.getString("time");
                        }
                        if (itemObj.has("menu")) {
                            temp.menu = itemObj.getString("menu");
                        }
                        if (itemObj.has("usetime")) {
                            temp.useTime = itemObj.getString("usetime");
                        }
                        if (itemObj.has("type")) {
                            temp.type = itemObj.getString("type");
                        }
                        if (itemObj.has("mid")) {
                            temp.mid = itemObj.getString("mid");
                        }
                        if (itemObj.has("name")) {
                            temp.name = itemObj.getString("name");
                        }
                        // The username key fills both username and displayName, so the two hold
                        // the same string whenever that key is present.
                        if (itemObj.has("username")) {
                            temp.displayName = itemObj.getString("username");
                        }
                        if (itemObj.has("phone")) {
                            temp.phone = itemObj.getString("phone");
                        }
                        items.add(temp);
                    }
                    result.setItems(items);
                }
            }
        } catch (JSONException e) { }

        return result;
    }

    /**
     * Sends the caller's JSON body through sendPostRequest rather than the signed helper that
     * verifyTicket uses.
     */
    public static VerifyHistoryResult loadHistory(String url, String json) {
        String result = CommonUtil.sendPostRequest(url, json);
        return TextUtils.isEmpty(result) ? null : parseHistory(result);
    }
}
