/*
 * Wraps the castle and gift HTTP endpoints as static calls: each method puts its arguments into a
 * parameter map, sends it with CommonUtil.request to a URL from Constant, and returns null for an
 * empty response. Non-empty responses go to BaseHttpResult.parse or to one of the private JSON
 * parsers here, which fill CastleResult or GiftOrder objects from the "info" object and keep the
 * raw text through setJson. Keys absent from the JSON are skipped, leaving those fields at their
 * defaults.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.castle.CastleGift;
import com.zallalin.wanwan.bean.castle.CastleResult;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CastleApi {

    /**
     * Sends only the user id; the response is parsed generically rather than into gift objects.
     */
    public static BaseHttpResult fetchCastle(String userid) {
        String url = Constant.URL_CASTLE;
        HashMap hashMap = new HashMap();
        hashMap.put("userid", userid);
        String resultStr = CommonUtil.request(url, hashMap);
        new StringBuilder()
                .append(resultStr).toString();
        if (TextUtils.isEmpty(resultStr))
            return null;
        else
            return BaseHttpResult.parse(resultStr);
    }

    /**
     * Parsed generically like fetchCastle, but the user is identified by an open id and access
     * token as well as the user id.
     */
    public static BaseHttpResult fetchCastleByOpenId(String userId, String openId, String accessToken) {
        String url = Constant.URL_CASTLE_OPENID;
        HashMap hashMap = new HashMap();
        hashMap.put("userid", userId);
        hashMap.put("openid", openId);
        hashMap.put("access_token", accessToken);
        String resultStr = CommonUtil.request(url, hashMap);
        if (TextUtils.isEmpty(resultStr))
            return null;
        else
            return BaseHttpResult.parse(resultStr);
    }

    /**
     * Always requests a count of 1 for the given gift id; the returned order comes from the
     * response's info object.
     */
    public static GiftOrder buyGift(String userId, String gid) {
        String url = Constant.URL_BUY_GIFT;
        HashMap hashMap = new HashMap();
        hashMap.put("userid", userId);
        hashMap.put("gid", gid);
        hashMap.put("count", "1");
        String result = CommonUtil.request(url, hashMap);
        if (TextUtils.isEmpty(result))
            return null;
        else
            return parseGiftOrder(result);
    }

    /**
     * Uses uid and fid keys instead of userid.
     */
    public static BaseHttpResult fetchFriendCastle(String uid, String fid) {
        String url = Constant.URL_FRIEND_CASTLE;
        HashMap hashMap = new HashMap();
        hashMap.put("uid", uid);
        hashMap.put("fid", fid);
        String result = CommonUtil.request(url, hashMap);
        if (TextUtils.isEmpty(result))
            return null;
        else
            return BaseHttpResult.parse(result);
    }

    /**
     * Requests one page of gifts of the given type with a fixed page size of 500.
     */
    public static CastleResult fetchCastleGifts(String userId, String typeId, String pageNo) {
        String url = Constant.URL_CASTLE_GIFTS;
        HashMap hashMap = new HashMap();
        hashMap.put("userid", userId);
        hashMap.put("typeid", typeId);
        hashMap.put("pageno", pageNo);
        hashMap.put("pagesize", "500");
        String result = CommonUtil.request(url, hashMap);
        if (TextUtils.isEmpty(result))
            return null;
        else
            return parseCastleResult(result);
    }

    /**
     * The friend id is sent as uid, and the reply is read by parseFriendOrder, which takes the
     * order id from fid.
     */
    public static GiftOrder fetchGiftOrder(String friendId) {
        String url = Constant.URL_GIFT_ORDER;
        HashMap hashMap = new HashMap();
        hashMap.put("uid", friendId);
        String result = CommonUtil.request(url, hashMap);
        if (TextUtils.isEmpty(result))
            return null;
        else
            return parseFriendOrder(result);
    }

    private static CastleResult parseCastleResult(String result) {
        CastleResult castleResult = null;
        try {
            // Created before parsing, so malformed JSON returns an object holding only the raw
            // text rather than null; a JSONException midway returns whatever fields were set
            // before it.
            castleResult = new CastleResult();
            castleResult.setJson(result);
            JSONObject jSONObject = new JSONObject(result);
            // Without an info object no gift list is set at all, unlike an empty list when info
            // exists but clist is absent or empty.
            if (jSONObject.has("info")) {
                List<CastleGift> gifts = new ArrayList<CastleGift>();
                jSONObject = jSONObject.getJSONObject("info");
                // The generic result fields are reused: boxcount goes into the result code,
                // largepict into the message and smallpict into the tip.
                if (jSONObject.has("boxcount"))
                    castleResult.setResultCode(jSONObject.getInt("boxcount"));
                if (jSONObject.has("largepict"))
                    castleResult.setMessage(jSONObject.getString("largepict"));
                if (jSONObject.has("smallpict"))
                    castleResult.setTip(jSONObject.getString("smallpict"));
                if (jSONObject.has("clist")) {
                    JSONArray clist = jSONObject.getJSONArray("clist");
                    if (clist != null) {
                        if (clist.length() > 0) {
                            int len = clist.length();
                            // If any element fails to parse, the exception skips setGifts, so the
                            // result carries no gift list even for elements parsed before it.
                            for (int i = 0; i < len; i = i + 1) {
                                CastleGift gift = new CastleGift();
                                // jSONObject is reused for each element; the info object is not
                                // read again after clist is taken, so nothing later needs it.
                                jSONObject = clist.getJSONObject(i);
                                if (jSONObject.has("id"))
                                    gift.setId(jSONObject.getInt("id"));
                                if (jSONObject.has("price"))
                                    gift.setPrice(jSONObject.getInt("price"));
                                if (jSONObject.has("count"))
                                    gift.setCount(jSONObject.getInt("count"));
                                if (jSONObject.has("pic_url")) {
                                    String giftImage = jSONObject.getString("pic_url");
                                    // The single pic_url serves as both the full image and the
                                    // small image.
                                    gift.setImage(giftImage);
                                    gift.setSmall(giftImage);
                                }
                                if (jSONObject.has("name"))
                                    gift.setTitle(jSONObject.getString("name"));
                                if (jSONObject.has("idesc"))
                                    gift.setDetail(jSONObject.getString("idesc"));
                                if (jSONObject.has("msg"))
                                    gift.setBless(jSONObject.getString("msg"));
                                gifts.add(gift);
                            }

                        }
                    }
                }
                castleResult.setGifts(gifts);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return castleResult;
    }

    private static GiftOrder parseGiftOrder(String result) {
        GiftOrder order = null;
        try {
            // Created before parsing, as in parseCastleResult, so a non-empty but malformed
            // response still yields a non-null order with only its raw JSON set.
            order = new GiftOrder();
            order.setJson(result);
            JSONObject jSONObject = new JSONObject(result);
            if (jSONObject.has("info")) {
                JSONObject info = jSONObject.getJSONObject("info");
                if (info.has("id"))
                    order.setId(info.getInt("id"));
                if (info.has("giftid"))
                    order.setGiftId(info.getString("giftid"));
                if (info.has("msg"))
                    order.setMsg(info.getString("msg"));
                if (info.has("name"))
                    order.setTitle(info.getString("name"));
                if (info.has("idesc"))
                    order.setDetail(info.getString("idesc"));
                if (info.has("pic_url"))
                    order.setImage(info.getString("pic_url"));
                if (info.has("typeid"))
                    order.setTypeId(info.getString("typeid"));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return order;
    }

    /**
     * The same as parseGiftOrder except that the order id is read from fid instead of id.
     */
    private static GiftOrder parseFriendOrder(String result) {
        GiftOrder order = null;
        try {
            order = new GiftOrder();
            order.setJson(result);
            JSONObject jSONObject = new JSONObject(result);
            if (jSONObject.has("info")) {
                JSONObject info = jSONObject.getJSONObject("info");
                if (info.has("fid"))
                    order.setId(info.getInt("fid"));
                if (info.has("giftid"))
                    order.setGiftId(info.getString("giftid"));
                if (info.has("msg"))
                    order.setMsg(info.getString("msg"));
                if (info.has("name"))
                    order.setTitle(info.getString("name"));
                if (info.has("idesc"))
                    order.setDetail(info.getString("idesc"));
                if (info.has("pic_url"))
                    order.setImage(info.getString("pic_url"));
                if (info.has("typeid"))
                    order.setTypeId(info.getString("typeid"));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return order;
    }
}
