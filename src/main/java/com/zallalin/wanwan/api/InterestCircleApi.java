/*
 * Wraps the interest-circle endpoints: each query or action method fills a HashMap of form
 * parameters, posts it through CommonUtil (mostly the signed variant) and turns the JSON reply
 * into a BaseHttpResult, an InterestCircleResult, a list of beans or a map. Parsing is layered:
 * parseCircleResult, parseDynamicList and parseWanquanResult read the top-level info object and
 * pass each "dyns" array to parseContentList, while parseDynamicDetail passes a single "dyn"
 * object to parseContent. The only shared state is UserUtil.currentUser, whose id is sent as
 * auserid when present and which sendCircleAction requires. Paging works by passing the max_dynid
 * (and cur_dynid) values stored on one result into the next request. The top-level parsers catch
 * parse failures and return null or a partly filled result, whereas parseContentList and
 * queryFansList throw JSONException.
 */
package com.zallalin.wanwan.api;

import android.content.Context;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.Comment;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.bean.interest.InterestCircleResult;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields of its own, so the one piece of shared state read here is
 * UserUtil.currentUser.
 */
public class InterestCircleApi {

    /**
     * Reports item cid against user userId by posting rid, buserid, an empty tname and the device
     * MAC from CommonUtil.getMacAddress to Constant.reportUrl. Only a null reply gives a null
     * result; an empty string is still handed to BaseHttpResult.fromJson, unlike the methods that
     * test the reply with TextUtils.isEmpty.
     */
    public static BaseHttpResult reportContent(Context context, String cid, String userId) {
        BaseHttpResult result = null;

        String apiUrl = Constant.reportUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("rid", cid);
        paramsMap.put("buserid", userId);
        paramsMap.put("tname", "");
        paramsMap.put("mac", CommonUtil.getMacAddress(context));

        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (resp != null) {
            result = BaseHttpResult.fromJson(resp);
        }
        return result;
    }

    /**
     * Posts cid as the id parameter and cotid as the userid parameter to the URL in
     * Constant.deleteCoterieDynUrl and wraps the reply, or returns null when the request returns
     * null. deleteDyn at the end of the class forwards here unchanged.
     */
    public static BaseHttpResult queryCircleByUser(String cid, String cotid) {
        BaseHttpResult result = null;

        String apiUrl = Constant.deleteCoterieDynUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("id", cid);
        paramsMap.put("userid", cotid);
        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (resp != null) {
            result = BaseHttpResult.fromJson(resp);
        }
        return result;
    }

    /**
     * Sends the three ids under the server keys auserid, nid and id to Constant.delHomeCommentUrl.
     * Callers must tell a null return (no reply) apart from a returned result whose code reports a
     * failure.
     */
    public static BaseHttpResult deleteComment(String uid, String parentCommentId, String commentId) {
        BaseHttpResult result = null;

        String apiUrl = Constant.delHomeCommentUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("auserid", uid);
        paramsMap.put("nid", parentCommentId);
        paramsMap.put("id", commentId);
        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (resp != null) {
            result = BaseHttpResult.fromJson(resp);
        }
        return result;
    }

    /**
     * Builds one InterestCircleContent from a single dynamic object; parseDynamicDetail uses it
     * for the "dyn" entry. Each key is read through CommonUtil.getJsonString with a fallback value
     * given per key, so this path differs from parseContentList, which sets a field only when its
     * key exists.
     */
    private static InterestCircleContent parseContent(JSONObject json) {
        /***********************************************************************************************************************
         * cid	        圈子ID
         * comment	    评论
         * id	        圈子动态ID
         * sex	        性别
         * headpic	    封面图片
         * zantype	    点赞状态 0 未点赞，1：已点赞
         * name	        名字
         * title	    标题
         * pcount	    评论数
         * video_img	视频封面
         * userpic	    用户头像
         * birthday	    生日
         * zancount	    点赞数
         * userid	    咨询发布者id
         * cotid	    分类id
         * cotitle	    分类名称
         * isvip	    是否VIP
         * time	        时间
         * video	    视频
         * imgs	        图片
         * city	        城市
         * isfocus	    动态发布者是否已关注  0未关注 1已关注
         * distance	    距离
         * content	    内容
         ***********************************************************************************************************************/
        String id = CommonUtil.getJsonString(json, "id", "0");
        String cid = CommonUtil.getJsonString(json, "cid", "");
        // The local names here do not follow the keys they read: headpic holds "userpic", and
        // further down signature holds "headpic", introdution holds "cotuserid", nickname holds
        // "groupchatid", dyntype holds "state", vipState holds "dyntype" and logo holds
        // "signature". When tracing a field, follow the key, not the variable.
        String headpic = CommonUtil.getJsonString(json, "userpic", "");
        String name = CommonUtil.getJsonString(json, "name", "");
        String userid = CommonUtil.getJsonString(json, "userid", "");
        String sex = CommonUtil.getJsonString(json, "sex", "1");
        String birthday = CommonUtil.getJsonString(json, "birthday", "");
        String title = CommonUtil.getJsonString(json, "title", "");
        String isvip = CommonUtil.getJsonString(json, "isvip", "");
        String cotitle = CommonUtil.getJsonString(json, "cotitle", "");


        String cotid = CommonUtil.getJsonString(json, "cotid", "");
        String signature = CommonUtil.getJsonString(json, "headpic", "");
        String introdution = CommonUtil.getJsonString(json, "cotuserid", "");
        String nickname = CommonUtil.getJsonString(json, "groupchatid", "");


        // The act* keys are kept as plain strings and, further down, stored in the public fields
        // category, topic, link, shareUrl, remark and summary.
        String actid = CommonUtil.getJsonString(json, "actid", "");
        String acttitle = CommonUtil.getJsonString(json, "acttitle", "");
        String actsales = CommonUtil.getJsonString(json, "actsales", "");
        String actprice = CommonUtil.getJsonString(json, "actprice", "");
        String actdate = CommonUtil.getJsonString(json, "actdate", "");
        String actime = CommonUtil.getJsonString(json, "actime", "");


        String content = CommonUtil.getJsonString(json, "content", "");
        String time = CommonUtil.getJsonString(json, "time", "");
        String zancount = CommonUtil.getJsonString(json, "zancount", "0");
        String pcount = CommonUtil.getJsonString(json, "pcount", "0");
        String video = CommonUtil.getJsonString(json, "video", "");
        String videoImg = CommonUtil.getJsonString(json, "video_img", "");

        String zantype = CommonUtil.getJsonString(json, "zantype", "0");
        String city = CommonUtil.getJsonString(json, "city", "");
        String source = CommonUtil.getJsonString(json, "source", "");
        String isfocus = CommonUtil.getJsonString(json, "isfocus", "0");
        // distance defaults to "0" and reaches contentBean.extra unchanged.
        String extra = CommonUtil.getJsonString(json, "distance", "0");


        String dyntype = CommonUtil.getJsonString(json, "state", "0");
        String vipState = CommonUtil.getJsonString(json, "dyntype", "0");
        String logo = CommonUtil.getJsonString(json, "signature", "0");

        // Turns the server state value into a view type: 0 becomes 2, 2 becomes 4, 3 becomes 1,
        // and any other value passes through as it is. For example, state "0" gives "2", which the
        // image check at the end may still lower to "1".
        if ("0".equals(dyntype)) {
            dyntype = "2";
        } else if ("2".equals(dyntype)) {
            dyntype = "4";
        } else if ("3".equals(dyntype)) {
            dyntype = "1";
        }
        // A non-zero value of the "dyntype" key overrides the state mapping: 1 gives 19, 2 gives
        // 20, and 3 or 5 give 18. Any other non-zero value, such as 4, keeps the state-derived
        // type here, whereas parseContentList maps 4 to 2.
        if (!"0".equals(vipState)) {
            if ("1".equals(vipState)) {
                //报名活动
                dyntype = "19";
            } else if ("2".equals(vipState)) {
                //小巫遇见
                dyntype = "20";
            } else if ("3".equals(vipState) || "5".equals(vipState)) {
                //报名系列活动
                dyntype = "18";
            }
        }

        List<Comment> commList = new ArrayList<Comment>();
        String comment = CommonUtil.getJsonString(json, "comment", "");
        if (!"".equals(comment)) {
            try {
                JSONArray array = new JSONArray(comment);
                for (int i = 0; i < array.length(); i++) {
                    /**
                     * content	评论内容
                     * isvip	   是否VIP
                     * sex		性别
                     * id	     评论ID
                     * time     时间
                     * uname     名字
                     * userid     评论人ID
                     * userpic    评论人头像
                     * birthday   用户生日
                     */
                    JSONObject jsonObj = array.getJSONObject(i);
                    String cid_ = CommonUtil.getJsonString(jsonObj, "id", "0");
                    String content_ = CommonUtil.getJsonString(jsonObj, "content", "");
                    String birthday_ = CommonUtil.getJsonString(jsonObj, "birthday", "");
                    String sex_ = CommonUtil.getJsonString(jsonObj, "sex", "0");
                    String isvip_ = CommonUtil.getJsonString(jsonObj, "isvip", "0");

                    String time_ = CommonUtil.getJsonString(jsonObj, "time", "");
                    String name_ = CommonUtil.getJsonString(jsonObj, "uname", "");
                    String userid_ = CommonUtil.getJsonString(jsonObj, "userid", "");
                    String userpic_ = CommonUtil.getJsonString(jsonObj, "userpic", "");

                    String ruserid = CommonUtil.getJsonString(jsonObj, "ruserid", "0");
                    String rname = CommonUtil.getJsonString(jsonObj, "rname", "");

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String birthdays = "";

                    try {
                        Date date = sdf.parse(birthday_);
                        int age = CommonUtil.getAgeFromDate(date);
                        birthdays = String.valueOf(age);
                    } catch (ParseException e) {
                    }

                    Comment commentBean = new Comment();
                    commentBean.setId(cid_);
                    commentBean.setContent(content_);
                    commentBean.setTime(time_);
                    User user = new User();
                    user.setUserId(userid_);
                    user.setName(name_);
                    user.setIsVip(isvip_);
                    user.setAvatar(userpic_);
                    user.setSex(sex_);
                    user.setAge(birthdays);
                    commentBean.setUser(user);
                    //被回复人
                    if (!"0".equals(ruserid) && ruserid != null) {
                        User duser = new User();
                        duser.setUserId(ruserid);
                        duser.setName(rname);
                        commentBean.setReplyUser(duser);
                    }
                    commList.add(commentBean);
                }
            } catch (Exception e) {
            }
        }
        // zanList is a JSON array read as a string and parsed again. Each element becomes a User
        // that carries money, state and time besides the usual profile fields. A JSONException
        // part way through keeps the users already added and drops the rest.
        String zanList = CommonUtil.getJsonString(json, "zanList", "");

        List<User> zanUserList = new ArrayList<User>();
        if (!"".equals(zanList)) {
            try {
                JSONArray array = new JSONArray(zanList);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    String name_ = CommonUtil.getJsonString(jsonObj, "name", "");
                    String userid_ = CommonUtil.getJsonString(jsonObj, "userid", "0");
                    String userpic = CommonUtil.getJsonString(jsonObj, "userpic", "");
                    String isvip_ = CommonUtil.getJsonString(jsonObj, "isvip", "0");
                    String birthday_ = CommonUtil.getJsonString(jsonObj, "birthday", "");
                    String sex_ = CommonUtil.getJsonString(jsonObj, "sex", "0");
                    String money = CommonUtil.getJsonString(jsonObj, "money", "0");
                    String state = CommonUtil.getJsonString(jsonObj, "state", "1");
                    String time_ = CommonUtil.getJsonString(jsonObj, "time", "");

                    // A new SimpleDateFormat is built for each element, and birthdays must be in
                    // yyyy-MM-dd form. An empty or malformed value throws ParseException, which is
                    // swallowed, so the age stays an empty string.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String birthdays = "";

                    try {
                        Date date = sdf.parse(birthday_);
                        int age = CommonUtil.getAgeFromDate(date);
                        birthdays = String.valueOf(age);
                    } catch (ParseException e) {
                    }

                    User user = new User();
                    user.setUserId(userid_);
                    user.setName(name_);
                    user.setAvatar(userpic);
                    user.setSex(sex_);
                    user.setAge(birthdays);
                    user.setMoney(money);
                    user.setState(state);
                    user.setTime(time_);
                    user.setIsVip(isvip_);
                    zanUserList.add(user);
                }
            } catch (JSONException e) {
            }
        }

        InterestCircleContent contentBean = new InterestCircleContent();
        contentBean.setId(id);
        contentBean.setTitle(title);
        contentBean.setCid(cid);
        contentBean.setUserPic(headpic);
        contentBean.setName(name);
        contentBean.setUserId(userid);
        // The content's own age comes from CommonUtil.birthdayToAge, while the liked users above
        // get theirs from SimpleDateFormat and getAgeFromDate.
        contentBean.setAge(CommonUtil.birthdayToAge(birthday));
        contentBean.setSex(sex);
        contentBean.setViewType(dyntype);
        contentBean.setIsVip(isvip);
        contentBean.setContent(content);
        contentBean.setVideo(video);
        contentBean.setVideoImg(videoImg);
        contentBean.setTime(time);
        contentBean.setZanUsers(zanUserList);
        contentBean.setZanCount(zancount);
        contentBean.setCommentCount(pcount);
        // Only the exact string "1" counts as liked here, so a zantype of "2" reads as not liked;
        // parseContentList instead treats any value other than "0" as liked.
        contentBean.setLiked("1".equals(zantype));
        contentBean.setCity(city);
        contentBean.setSource(source);
        contentBean.setIsFocus(isfocus);

        // The circle and group values are assigned straight to public fields, and code that reads
        // them must use this mapping: title takes cotid, location takes the cotuserid value,
        // nickname takes cotitle, coverImage takes the headpic value, avatar takes the signature
        // value and tag takes the groupchatid value. When signature is missing, avatar gets "0"
        // here but "" in parseContentList.
        contentBean.title = cotid;
        contentBean.location = introdution;
        contentBean.nickname = cotitle;
        contentBean.coverImage = signature;
        contentBean.avatar = logo;
        contentBean.tag = nickname;

        // Activity data is stored the same way, each value being "" when its key is missing:
        // category gets actid, topic acttitle, link actsales, shareUrl actprice, remark actdate
        // and summary actime.
        contentBean.category = actid;
        contentBean.topic = acttitle;
        contentBean.link = actsales;
        contentBean.shareUrl = actprice;
        contentBean.remark = actdate;
        contentBean.summary = actime;

        contentBean.extra = extra;

        // imgs is a comma-separated list of image strings. A value without a comma becomes a
        // one-element list. With commas, split yields one entry per part: "a.jpg,b.jpg" gives two,
        // and because String.split drops trailing empty parts, "a.jpg," gives one. Entries for
        // which CommonUtil.parseImage returns null are left out.
        String imgs = CommonUtil.getJsonString(json, "imgs", "");

        if (!TextUtils.isEmpty(imgs)) {
            List<String> urls = new ArrayList<String>();
            if (imgs.contains(",")) {
                urls = Arrays.asList(imgs.split(","));
            } else {
                urls.add(imgs);
            }
            List<Image> images = new ArrayList<Image>();
            for (String img : urls) {
                Image image = CommonUtil.parseImage(img);
                if (image != null)
                    images.add(image);
            }
            // setImages runs only when imgs is non-empty, so an item without images keeps whatever
            // images value the bean started with.
            contentBean.setImages(images);
        }

        // A type-2 item with no images is shown as type 1. The check runs after both type
        // mappings, so state "0" with no imgs ends as "1", while "19", "20" and "18" are never
        // changed by it.
        if ((contentBean.getImages() == null || contentBean.getImages().size() == 0) && contentBean.getViewType().equals("2")) {
            contentBean.setViewType("1");
        }
        return contentBean;
    }

    /**
     * 发现-动态
     */
    public static InterestCircleResult fetchDynamicPage(int pageno, String maxDynId, String lnt, String lat) {
        // Requests one page of 20 items from Constant.albumDynInfoUrl. pageno is sent as an int,
        // while the other paging methods pass strings. The request key is maxDynId, but the value
        // it should carry comes back in the reply under max_dynid.
        String apiUrl = Constant.albumDynInfoUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageno", pageno);
        paramsMap.put("pagesize", "20");
        paramsMap.put("maxDynId", maxDynId);
        paramsMap.put("lnt", lnt);
        paramsMap.put("lat", lat);

        // The current user's id is added as auserid only when someone is logged in; otherwise the
        // request is sent without it.
        if (UserUtil.currentUser != null) {

            paramsMap.put("auserid", UserUtil.currentUser.getId());
        }

        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);

        // A null or empty reply gives null. Otherwise parseWanquanResult handles it, and that
        // method reads the qz circles and dyns only when the code is 1000.
        return TextUtils.isEmpty(resp) ? null : parseWanquanResult(resp);
    }

    /**
     * Parses the reply for one circle's dynamic list. The result is created and filled by
     * fillFromJson before info is read, so once the text parses as a JSON object the caller gets a
     * non-null result, even when info is missing or a later key fails. The code is not checked
     * here, and text that cannot be parsed as a JSON object gives null.
     */
    public static InterestCircleResult parseDynamicList(String data) {
        InterestCircleResult result = null;
        try {
            JSONObject json = new JSONObject(data);
            result = new InterestCircleResult();
            result.fillFromJson(data);
            if (json.has("info")) {

                JSONObject object = json.getJSONObject("info");
                // detail holds the circle header. Only keys that are present are set; isjoin and
                // isleader become true only for "1", and hot defaults to "0".
                if (object.has("detail")) {
                    InterestCircleDetail detail = new InterestCircleDetail();
                    JSONObject detailObject = object.getJSONObject("detail");
                    if (detailObject.has("id")) {
                        detail.setId(detailObject.getString("id"));
                    }
                    if (detailObject.has("title")) {
                        detail.setTitle(detailObject.getString("title"));
                    }
                    if (detailObject.has("logo")) {
                        detail.setLogo(detailObject.getString("logo"));
                    }
                    if (detailObject.has("descr")) {
                        detail.setDescription(detailObject.getString("descr"));
                    }
                    if (detailObject.has("dyncnt")) {
                        detail.setDynCount(detailObject.getString("dyncnt"));
                    }
                    if (detailObject.has("membercnt")) {
                        detail.setMemberCount(detailObject.getString("membercnt"));
                    }
                    if (detailObject.has("isjoin")) {
                        detail.setJoined("1".equals(detailObject.getString("isjoin")));
                    }
                    if (detailObject.has("isleader")) {
                        detail.setLeader("1".equals(detailObject.getString("isleader")));
                    }
                    String hot = CommonUtil.getJsonString(detailObject, "hot", "0");
                    detail.setHot(hot);
                    result.setDetail(detail);
                }
                // Key order matters: an exception in detail or dyns leaves the later keys
                // max_dynid and cur_dynid unread, and queryCircleDynamics takes those back as
                // paging arguments.
                if (object.has("dyns")) {
                    JSONArray array = object.getJSONArray("dyns");
                    result.setContents(parseContentList(array));
                }
                if (object.has("max_dynid")) {
                    String max_dynid = object.getString("max_dynid");
                    result.setMaxDynId(max_dynid);
                }
                // cur_dynid is read through a local named max_dynid, but it is stored with
                // setCurDynId.
                if (object.has("cur_dynid")) {
                    String max_dynid = object.getString("cur_dynid");
                    result.setCurDynId(max_dynid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 圈圈-精选 圈圈-最新
     */
    public static InterestCircleResult queryDynamics(String pageno, String maxDynId, int type) {
        // Passes empty longitude and latitude. queryDynamicsByType sends these only for type 3, so
        // this form fits types 0, 1 and 2.
        return queryDynamicsByType(pageno, maxDynId, type, "", "");
    }

    /**
     * 圈圈-精选 圈圈-最新 圈圈-附近
     *
     * @param type     1 最新 0 精选 2 我的关注 3附近
     */
    public static InterestCircleResult queryDynamicsByType(String pageno, String maxDynid, int type, String lnt, String lat) {
        // Chooses the endpoint from type: 1 is latest, 2 is followed and 3 is nearby, while 0 and
        // any other number stay on circleChosenUrl set here. For example, type 3 sends longitude
        // and latitude to circleNearUrl, whereas type 7 goes to circleChosenUrl without them.
        String apiUrl = Constant.circleChosenUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageno", pageno);
        // The page size is fixed at 10, and max_dynid carries the marker taken from the previous
        // page's result.
        paramsMap.put("pagesize", "10");
        paramsMap.put("max_dynid", maxDynid);
        if (type == 1) {
            apiUrl = Constant.circleLatestUrl;
        } else if (type == 2) {
            apiUrl = Constant.focusedDynUrl;
        } else if (type == 3) {
            apiUrl = Constant.circleNearUrl;
            paramsMap.put("longitude", lnt);
            paramsMap.put("latitude", lat);
        }
        if (UserUtil.currentUser != null) {

            paramsMap.put("auserid", UserUtil.currentUser.getId());
        }
        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);

        // parseCircleResult handles the reply for all four types, so one reply may carry cirs,
        // dyns, fu, banners and max_dynid in any mix.
        return TextUtils.isEmpty(resp) ? null : parseCircleResult(resp);
    }

    /**
     * 圈圈-动态列表
     */
    public static InterestCircleResult queryCircleDynamics(String cid, String pageno, String maxDynId, String curDynId) {
        // Fetches 10 items of circle cid, sending both max_dynid and cur_dynid. parseDynamicList
        // returns both values again together with the circle detail, so callers pass them back for
        // the next page.
        String apiUrl = Constant.circleDetailUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("cid", cid);
        paramsMap.put("pageno", pageno);
        paramsMap.put("pagesize", "10");
        paramsMap.put("max_dynid", maxDynId);
        paramsMap.put("cur_dynid", curDynId);

        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);

        return TextUtils.isEmpty(resp) ? null : parseDynamicList(resp);
    }

    /**
     * Converts each element of a dyns array into an InterestCircleContent. It returns null, not an
     * empty list, when the array is null or empty. Most keys are read with has and getString and
     * set only when present, so absent keys leave the bean's own defaults. A non-object element or
     * a failing read throws JSONException to the caller, and the items already parsed are lost.
     */
    public static List<InterestCircleContent> parseContentList(JSONArray array) throws JSONException {
        List<InterestCircleContent> contents = null;
        if (array != null && array.length() > 0) {
            contents = new ArrayList<InterestCircleContent>();
            int numberOfFans = array.length();

            for (int i = 0; i < numberOfFans; i++) {
                InterestCircleContent contentBean = new InterestCircleContent();
                JSONObject contentObject = array.getJSONObject(i);

                String dynid = "0";
                String cid = "0";
                String title = "";
                String label = "";
                String userid = "";
                String name = "";
                String userpic = "";
                String sex = "1";
                String birthday = "";
                String isvip = "";
                String isfous = "";
                String dyntype = "0";

                String content = "";
                String videoId = "";
                String video = "";
                String videoImg = "";
                String iswwvideo = "0";
                String city = "";
                String source = "";

                String time = "";
                String zancount = "0";
                String pcount = "0";
                String zantype = "0";
                String imgs = "";
                if (contentObject.has("dynid")) {
                    dynid = contentObject.getString("dynid");
                    contentBean.setId(dynid);
                }
                if (contentObject.has("cid")) {
                    cid = contentObject.getString("cid");
                    contentBean.setCid(cid);
                }
                if (contentObject.has("title")) {
                    title = contentObject.getString("title");
                    contentBean.setTitle(title);
                }
                if (contentObject.has("label")) {
                    label = contentObject.getString("label");
                    contentBean.setLabel(label);
                }
                if (contentObject.has("isfocus")) {
                    isfous = contentObject.getString("isfocus");
                    contentBean.setIsFocus(isfous);
                }
                if (contentObject.has("userid")) {
                    userid = contentObject.getString("userid");
                    contentBean.setUserId(userid);
                }
                if (contentObject.has("name")) {
                    name = contentObject.getString("name");
                    contentBean.setName(name);
                }
                if (contentObject.has("userpic")) {
                    userpic = contentObject.getString("userpic");
                    contentBean.setUserPic(userpic);
                }
                if (contentObject.has("sex")) {
                    sex = contentObject.getString("sex");
                    contentBean.setSex(sex);
                }
                if (contentObject.has("birthday")) {
                    birthday = contentObject.getString("birthday");
                    contentBean.setAge(CommonUtil.birthdayToAge(birthday));
                }
                if (contentObject.has("isvip")) {
                    isvip = contentObject.getString("isvip");
                    contentBean.setIsVip(isvip);
                }

                // dyntype is read with a fallback of "0" before state is handled, so the override
                // below runs whether or not state exists.
                dyntype = CommonUtil.getJsonString(contentObject, "dyntype", "0");
                // state maps to a view type as in parseContent: 0 to 2, 2 to 4, 3 to 1, and other
                // values unchanged. Without a state key, the view type is not set at this point.
                if (contentObject.has("state")) {
                    String state = contentObject.getString("state");
                    if ("0".equals(state)) {
                        state = "2";
                    } else if ("2".equals(state)) {
                        state = "4";
                    } else if ("3".equals(state)) {
                        state = "1";
                    }
                    contentBean.setViewType(state);
                }
                // A non-zero dyntype overrides: 1 to 19, 2 to 20, 3 or 5 to 18, and 4 to 2, while
                // other values keep the current view type. Example: state 3 with dyntype 4 first
                // gives 1, then 2, and with no images the later check turns it back into 1.
                if (!"0".equals(dyntype)) {
                    String viewType = contentBean.getViewType();
                    if ("1".equals(dyntype)) {
                        //报名活动
                        viewType = "19";
                    } else if ("2".equals(dyntype)) {
                        //小巫遇见
                        viewType = "20";
                    } else if ("3".equals(dyntype) || "5".equals(dyntype)) {
                        //报名系列活动
                        viewType = "18";
                    } else if ("4".equals(dyntype)) {
                        //王冠认证
                        viewType = "2";
                    }
                    contentBean.setViewType(viewType);
                }


                if (contentObject.has("content")) {
                    content = contentObject.getString("content");
                    contentBean.setContent(content);
                }
                if (contentObject.has("video")) {
                    video = contentObject.getString("video");
                    contentBean.setVideo(video);
                }
                if (contentObject.has("videoid")) {
                    videoId = contentObject.getString("videoid");
                    contentBean.setVideoId(videoId);
                }
                if (contentObject.has("video_img")) {
                    videoImg = contentObject.getString("video_img");
                    contentBean.setVideoImg(videoImg);
                }
                // iswwvideo becomes true only for "1".
                if (contentObject.has("iswwvideo")) {
                    iswwvideo = contentObject.getString("iswwvideo");
                    contentBean.setIsWanwanVideo("1".equals(iswwvideo));
                }
                if (contentObject.has("city")) {
                    city = contentObject.getString("city");
                    contentBean.setCity(city);
                }
                if (contentObject.has("source")) {
                    source = contentObject.getString("source");
                    contentBean.setSource(source);
                }
                if (contentObject.has("time")) {
                    time = contentObject.getString("time");
                    contentBean.setTime(time);
                }
                if (contentObject.has("zancount")) {
                    zancount = contentObject.getString("zancount");
                    contentBean.setZanCount(zancount);
                }
                if (contentObject.has("pcount")) {
                    pcount = contentObject.getString("pcount");
                    contentBean.setCommentCount(pcount);
                }
                // Any zantype other than "0" marks the item as liked, so "1" and "2" both count.
                if (contentObject.has("zantype")) {
                    zantype = contentObject.getString("zantype");
                    contentBean.setLiked(!"0".equals(zantype));
                }
                // The image parsing matches parseContent: values are split on commas, a single
                // value is wrapped in a list and null images are dropped.
                if (contentObject.has("imgs")) {
                    imgs = contentObject.getString("imgs");
                    if (!TextUtils.isEmpty(imgs)) {
                        List<String> urls = new ArrayList<String>();
                        if (imgs.contains(",")) {
                            urls = Arrays.asList(imgs.split(","));
                        } else {
                            urls.add(imgs);
                        }
                        List<Image> images = new ArrayList<Image>();
                        for (String img : urls) {
                            Image image = CommonUtil.parseImage(img);
                            if (image != null)
                                images.add(image);
                        }
                        contentBean.setImages(images);
                    }
                }

                //没有图片的类型2按类型1显示
                if ((contentBean.getImages() == null || contentBean.getImages().size() == 0) && contentBean.getViewType().equals("2")) {
                    contentBean.setViewType("1");
                }

                // The circle values go to the same public fields as in parseContent, with one
                // difference in defaults: avatar gets "" here when signature is missing, whereas
                // parseContent uses "0".
                String cotid = CommonUtil.getJsonString(contentObject, "cotid", "");
                String cotitle = CommonUtil.getJsonString(contentObject, "cotitle", "");
                String signature = CommonUtil.getJsonString(contentObject, "signature", "");
                String headpic = CommonUtil.getJsonString(contentObject, "headpic", "");
                String cotuserid = CommonUtil.getJsonString(contentObject, "cotuserid", "");
                String groupchatid = CommonUtil.getJsonString(contentObject, "groupchatid", "");
                contentBean.title = cotid;
                contentBean.nickname = cotitle;
                contentBean.avatar = signature;
                contentBean.coverImage = headpic;
                contentBean.tag = groupchatid;
                contentBean.location = cotuserid;

                String actid = CommonUtil.getJsonString(contentObject, "actid", "");
                String acttitle = CommonUtil.getJsonString(contentObject, "acttitle", "");
                String actsales = CommonUtil.getJsonString(contentObject, "actsales", "");
                String actprice = CommonUtil.getJsonString(contentObject, "actprice", "");
                String actdate = CommonUtil.getJsonString(contentObject, "actdate", "");
                String actime = CommonUtil.getJsonString(contentObject, "actime", "");

                contentBean.category = actid;
                contentBean.topic = acttitle;
                contentBean.link = actsales;
                contentBean.shareUrl = actprice;
                contentBean.remark = actdate;
                contentBean.summary = actime;

                // distance stays a string, "0" when missing, and is kept in extra.
                String distance = CommonUtil.getJsonString(contentObject, "distance", "0");
                contentBean.extra = distance;
                contents.add(contentBean);
            }

        }
        return contents;
    }

    /**
     * Posts data unsigned to the given url and builds the circle list when the code is 1000. The
     * reply goes to BaseHttpResult.fromJson without a null check. Any other code returns null. If
     * info is not a JSON array, the exception is swallowed and null comes back, while a failure
     * inside the loop returns the list built so far.
     */
    public static List<InterestCircleDetail> queryCircleList(String url, String data) {
        BaseHttpResult result = BaseHttpResult.fromJson(CommonUtil.sendPostRequest(url, data));
        List<InterestCircleDetail> details = null;
        if (result.getCode() == 1000) {
            try {
                String info = result.getInfo();
                JSONArray array = new JSONArray(info);
                details = new ArrayList<InterestCircleDetail>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    // dyncnt and membercnt default to "0", and isjoin becomes true only for "1".
                    String dynt = CommonUtil.getJsonString(object, "dyncnt", "0");
                    String id = CommonUtil.getJsonString(object, "id", "0");
                    String logo = CommonUtil.getJsonString(object, "logo", "");
                    String title = CommonUtil.getJsonString(object, "title", "");
                    String descr = CommonUtil.getJsonString(object, "descr", "");
                    String membercnt = CommonUtil.getJsonString(object, "membercnt", "0");
                    String isjoin = CommonUtil.getJsonString(object, "isjoin", "0");

                    InterestCircleDetail detail = new InterestCircleDetail();
                    detail.setId(id);
                    detail.setDynCount(dynt);
                    detail.setTitle(title);
                    detail.setDescription(descr);
                    detail.setLogo(logo);
                    detail.setMemberCount(membercnt);
                    detail.setJoined("1".equals(isjoin));
                    details.add(detail);
                }
            } catch (Exception e) {
            }
        }
        return details;
    }

    /**
     * Maps each element of the fu array to a User with fans count, name, id and avatar. It returns
     * null for a null or empty array and throws JSONException on a non-object element.
     */
    private static List<User> parseFansList(JSONArray array) throws JSONException {
        List<User> fansList = null;
        if (array != null && array.length() > 0) {
            fansList = new ArrayList<User>();
            int numberOfFans = array.length();

            for (int i = 0; i < numberOfFans; i++) {
                User fan = new User();
                JSONObject fanObject = array.getJSONObject(i);

                String numberOfFansStr = CommonUtil.getJsonString(fanObject, "fensi", "0");
                String username = CommonUtil.getJsonString(fanObject, "name", "");
                String userId = CommonUtil.getJsonString(fanObject, "userid", "");
                String avatar = CommonUtil.getJsonString(fanObject, "userpic", "");

                fan.setFansCount(numberOfFansStr);
                fan.setName(username);
                fan.setUserId(userId);
                fan.setAvatar(avatar);
                fansList.add(fan);
            }

        }
        return fansList;
    }


    /**
     * Posts an action of the given type on item id to Constant.zanUrl, with the acting user's id
     * and name and with the target user uId as zuserid. UserUtil.currentUser is read without a
     * null check, so a user must be logged in before this is called. praiseContent forwards here.
     */
    public static BaseHttpResult sendCircleAction(String id, String uId, String type, String cotId) {
        String apiUrl = Constant.zanUrl;

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("id", id);
        paramsMap.put("userid", UserUtil.currentUser.getId());
        paramsMap.put("name", UserUtil.currentUser.getName());
        paramsMap.put("zuserid", uId);
        paramsMap.put("type", type);
        paramsMap.put("cotid", cotId);

        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);

        return TextUtils.isEmpty(resp) ? null : BaseHttpResult.fromJson(resp);
    }

    /**
     * Fetches four users per page from Constant.changeFocusUserUrl. An empty reply gives null, and
     * a reply without an info key also gives null through parseFansList. A reply that is not JSON,
     * or an info that is not an array, throws JSONException to the caller.
     */
    public static List<User> queryFansList(String pageno) throws JSONException {
        List<User> fansList = null;
        String apiUrl = Constant.changeFocusUserUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageno", pageno);
        paramsMap.put("pagesize", "4");
        String rawDataString = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (!TextUtils.isEmpty(rawDataString)) {
            JSONObject rawJson = new JSONObject(rawDataString);
            JSONArray array = rawJson.has("info") ? rawJson.getJSONArray("info") : null;
            fansList = parseFansList(array);
        }
        return fansList;
    }

    /**
     * Sends only id=cataId to the URL in Constant.deleteDynUrl and wraps the reply, or returns
     * null when the request returns null.
     */
    public static BaseHttpResult queryCircleDetail(String cataId) {
        BaseHttpResult result = null;

        String apiUrl = Constant.deleteDynUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("id", cataId);

        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (resp != null) {
            result = BaseHttpResult.fromJson(resp);
        }
        return result;
    }

    /**
     * Turns each element of the banners array into a HomeItem and returns null for a null or empty
     * array. Missing fields fall back to objid "0", totype "15", userid "0" and empty strings, so
     * a banner without totype gets type 15. The same objid is stored as both the obj id and the
     * target id.
     */
    private static List<HomeItem> parseBanners(JSONArray array) throws JSONException {
        List<HomeItem> banners = null;
        if (array != null && array.length() > 0) {
            banners = new ArrayList<HomeItem>();
            int numberOfBanners = array.length();

            for (int i = 0; i < numberOfBanners; i++) {

                HomeItem banner = new HomeItem();
                JSONObject bannerObject = array.getJSONObject(i);


				/* "objid":目标活动ID,
				 * "totype":项目类型	
				 * "pic_url":图片url,
				 * "userid":"发布人id(如果totype=15，则此字段无意义)"
				 * "nickname":"发布人昵称"(如果totype=15，则此字段无意义)},*/

                String objid = CommonUtil.getJsonString(bannerObject, "objid", "0");
                String totype = CommonUtil.getJsonString(bannerObject, "totype", "15");
                String picUrl = CommonUtil.getJsonString(bannerObject, "pic_url", "");
                String userid = CommonUtil.getJsonString(bannerObject, "userid", "0");
                String nickname = CommonUtil.getJsonString(bannerObject, "nickname", "");
                String tourl = CommonUtil.getJsonString(bannerObject, "tourl", "");

                // An empty or non-numeric "userid" leaves the banner's user id unset. Integer.parseInt
                // throws NumberFormatException for an empty or non-numeric "totype". That is not a
                // JSONException, so it leaves this method. In parseCircleResult it then skips every
                // key read after "banners".
                try {
                    banner.setUserId(Integer.parseInt(userid));
                } catch (NumberFormatException e) {
                }
                banner.setNickname(nickname);
                banner.setToUrl(tourl);
                banner.setObjId(objid);
                banner.setToType(Integer.parseInt(totype));
                banner.setTargetId(objid);
                banner.setPicUrl(picUrl);
                // Every banner gets a fixed size of 750 by 220, which is not read from the reply.
                banner.setWidth(750);
                banner.setHeight(220);
                banners.add(banner);
            }

        }
        return banners;
    }

    /**
     * 动态详情
     */
    public static Map<String, Object> fetchDynamicDetail(String apiUrl, String data) {
        // Posts data unsigned and returns null for a null or empty reply. Otherwise it returns the
        // map from parseDynamicDetail, which is never null but may be empty.
        Map<String, Object> map = null;

        String info = CommonUtil.sendPostRequest(apiUrl, data);
        if (info != null && !"".equals(info)) {
            map = parseDynamicDetail(info);
        }
        return map;
    }

    /**
     * Posts cid to Constant.joinCircleUrl and wraps the reply, returning null only when the
     * request returns null.
     */
    public static BaseHttpResult getCircleRules(String id) {
        BaseHttpResult result = null;
        String apiUrl = Constant.joinCircleUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("cid", id);
        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (resp != null) {
            result = BaseHttpResult.fromJson(resp);
        }
        return result;
    }

    /**
     * Posts cid to Constant.exitCircleUrl in the same way and has the same null rule.
     */
    public static BaseHttpResult getCircleNotice(String id) {
        BaseHttpResult result = null;
        String apiUrl = Constant.exitCircleUrl;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("cid", id);
        String resp = CommonUtil.sendSignedPostRequest(apiUrl, paramsMap);
        if (resp != null) {
            result = BaseHttpResult.fromJson(resp);
        }
        return result;
    }

    /**
     * Parses the fetchDynamicPage reply. The code set by fillFromJson must be 1000 before info is
     * read, and any other code returns a result with only the fields fillFromJson filled. A
     * missing info object throws inside the try and is swallowed without a trace, unlike
     * parseCircleResult. No cur_dynid is read here.
     */
    private static InterestCircleResult parseWanquanResult(String data) {
        InterestCircleResult result = null;
        try {
            JSONObject json = new JSONObject(data);
            result = new InterestCircleResult();
            result.fillFromJson(data);
            if (result.getCode() == 1000) {
                JSONObject object = json.getJSONObject("info");
                if (object.has("qz")) {
                    JSONArray array = object.getJSONArray("qz");
                    if (array != null && array.length() > 0) {
                        List<Wanquan> comments = new ArrayList<Wanquan>();
                        int n = array.length();
                        for (int i = 0; i < n; i++) {
                            JSONObject circleObject = array.getJSONObject(i);
                            // Each qz element becomes a Wanquan. Besides cotid, title and headpic,
                            // the values go to public fields: cover takes introduce, qrCode takes
                            // userid, description takes signature and banner takes groupchatid.
                            Wanquan item = new Wanquan();

                            String cotid = CommonUtil.getJsonString(circleObject, "cotid", "");
                            String groupchatid = CommonUtil.getJsonString(circleObject, "groupchatid", "");
                            String introduce = CommonUtil.getJsonString(circleObject, "introduce", "");
                            String signature = CommonUtil.getJsonString(circleObject, "signature", "");
                            String title = CommonUtil.getJsonString(circleObject, "title", "");
                            String headpic = CommonUtil.getJsonString(circleObject, "headpic", "");
                            String userid = CommonUtil.getJsonString(circleObject, "userid", "");

                            item.setCotId(cotid);
                            item.setTitle(title);
                            item.setHeadPic(headpic);
                            item.cover = introduce;
                            item.qrCode = userid;
                            item.description = signature;
                            item.banner = groupchatid;
                            comments.add(item);
                        }
                        // wanquans is set only when qz has at least one element, so an empty array
                        // leaves the field at its default.
                        result.wanquans = comments;
                    }
                }
                if (object.has("dyns")) {
                    JSONArray array = object.getJSONArray("dyns");
                    result.setContents(parseContentList(array));
                }
                if (object.has("max_dynid")) {
                    String max_dynid = object.getString("max_dynid");
                    result.setMaxDynId(max_dynid);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Parses the reply shared by every queryDynamicsByType type. It does not check the code before
     * reading info, and it reads cirs, dyns, fu, banners and max_dynid in that order inside one
     * try. A failure on one key leaves the later ones unset but keeps what was already stored.
     */
    private static InterestCircleResult parseCircleResult(String data) {
        InterestCircleResult result = null;
        try {
            JSONObject json = new JSONObject(data);
            result = new InterestCircleResult();
            result.fillFromJson(data);
            if (json.has("info")) {
                JSONObject object = json.getJSONObject("info");
                if (object.has("cirs")) {
                    JSONArray array = object.getJSONArray("cirs");
                    if (array != null && array.length() > 0) {
                        List<InterestCircle> circles = new ArrayList<InterestCircle>();
                        int n = array.length();
                        for (int i = 0; i < n; i++) {
                            JSONObject circleObject = array.getJSONObject(i);
                            InterestCircle item = new InterestCircle();
                            // dyncnt defaults to "0", and id, title and logo are set only when
                            // present.
                            String dynt = CommonUtil.getJsonString(circleObject, "dyncnt", "0");
                            item.setDynCount(dynt);
                            if (circleObject.has("id")) {
                                item.setId(circleObject.getString("id"));
                            }
                            if (circleObject.has("title")) {
                                item.setTitle(circleObject.getString("title"));
                            }
                            if (circleObject.has("logo")) {
                                item.setLogo(circleObject.getString("logo"));
                            }
                            circles.add(item);
                        }
                        result.setCircles(circles);
                    }
                }
                if (object.has("dyns")) {
                    JSONArray array = object.getJSONArray("dyns");
                    result.setContents(parseContentList(array));
                }
                if (object.has("fu")) {
                    JSONArray array = object.getJSONArray("fu");
                    result.setFans(parseFansList(array));
                }
                if (object.has("banners")) {
                    JSONArray array = object.getJSONArray("banners");
                    result.setBanners(parseBanners(array));
                }
                if (object.has("max_dynid")) {
                    String max_dynid = object.getString("max_dynid");
                    result.setMaxDynId(max_dynid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a map with "dyn" for the content and "commList" for its replies. The map exists
     * before parsing starts, so every path returns it. The code is compared as a string, and
     * getString from org.json converts a numeric 1000 to text, so both forms match. A missing code
     * throws and leaves the map empty.
     */
    private static Map<String, Object> parseDynamicDetail(String info) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(info);
            String code = jsonObject.getString("code");
            if ("1000".equals(code)) {
                jsonObject = jsonObject.getJSONObject("info");
                if (jsonObject.has("dyn")) {
                    JSONObject json = jsonObject.getJSONObject("dyn");
                    result.put("dyn", parseContent(json));
                }

                // rlist is read as a string and parsed again. An empty rlist returns early with
                // only dyn in the map. commList is stored only after every element has parsed, so
                // any exception in the loop drops the whole list and callers must handle a missing
                // key.
                if (jsonObject.has("rlist")) {
                    List<Comment> commList = new ArrayList<Comment>();
                    String comment = CommonUtil.getJsonString(jsonObject, "rlist", "");
                    if ("".equals(comment)) {
                        return result;
                    }
                    try {
                        JSONArray array = new JSONArray(comment);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObj = array.getJSONObject(i);
                            String id = CommonUtil.getJsonString(jsonObj, "id", "0");
                            String content = CommonUtil.getJsonString(jsonObj, "content", "");
                            String birthday = CommonUtil.getJsonString(jsonObj, "birthday", "");
                            String sex_ = CommonUtil.getJsonString(jsonObj, "sex", "0");
                            String isvip_ = CommonUtil.getJsonString(jsonObj, "isvip", "0");

                            String time = CommonUtil.getJsonString(jsonObj, "time", "");
                            String name_ = CommonUtil.getJsonString(jsonObj, "uname", "");
                            String userid_ = CommonUtil.getJsonString(jsonObj, "userid", "");
                            String userpic = CommonUtil.getJsonString(jsonObj, "userpic", "");

                            String ruserid = CommonUtil.getJsonString(jsonObj, "ruserid", "0");
                            String rname = CommonUtil.getJsonString(jsonObj, "rname", "");


                            // Birthdays are handled as in parseContent: yyyy-MM-dd, with the age
                            // kept as a string and left empty when parsing fails.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            String birthdays = "";

                            try {
                                Date date = sdf.parse(birthday);
                                int age = CommonUtil.getAgeFromDate(date);
                                birthdays = String.valueOf(age);
                            } catch (ParseException e) {
                            }

                            Comment commentBean = new Comment();
                            commentBean.setId(id);
                            commentBean.setContent(content);
                            commentBean.setTime(time);
                            User user = new User();
                            user.setUserId(userid_);
                            user.setName(name_);
                            user.setIsVip(isvip_);
                            user.setAvatar(userpic);
                            user.setSex(sex_);
                            user.setAge(birthdays);
                            commentBean.setUser(user);
                            //被回复人
                            if (!"0".equals(ruserid) && ruserid != null) {
                                // A missing ruserid defaults to "0", so a reply user is attached
                                // only when the key holds some other id.
                                User duser = new User();
                                duser.setUserId(ruserid);
                                duser.setName(rname);
                                commentBean.setReplyUser(duser);
                            }
                            commList.add(commentBean);
                        }
                        result.put("commList", commList);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // ---- the forms under which callers use the calls above ----

    public static BaseHttpResult deleteDyn(String cid, String cotid) {
        // cid becomes the request's id parameter and cotid its userid parameter.
        return queryCircleByUser(cid, cotid);
    }

    public static BaseHttpResult praiseContent(String id, String uId, String type, String cotId) {
        // Needs a logged-in user, because sendCircleAction reads UserUtil.currentUser without a
        // check.
        return sendCircleAction(id, uId, type, cotId);
    }

    public static InterestCircleResult parseResult(String data) {
        // Gives null when data cannot be parsed as a JSON object, and otherwise a result that may
        // be only partly filled.
        return parseDynamicList(data);
    }

    public static List<InterestCircleContent> parseDynList(JSONArray array) throws JSONException {
        // Returns null for a null or empty array and throws JSONException on a malformed element.
        return parseContentList(array);
    }
}
