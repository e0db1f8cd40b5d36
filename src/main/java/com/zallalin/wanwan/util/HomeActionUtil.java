/*
 * Turns server JSON or a home-screen item into Action objects and opens the screen that each
 * action code names. parseAction reads one JSON object, and buildActions makes a primary and a
 * secondary Action from one HomeItem. openAction dispatches on the action code and passes the
 * secondary Action along only for type 0. Codes without a branch, such as 6 or 8, open nothing.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zallalin.wanwan.activity.DynCommentActivity;
import com.zallalin.wanwan.activity.MoreBarActivity;
import com.zallalin.wanwan.activity.TabShopFragment;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.activity.map.NearByShopActivity;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.activity.webview.CommentWebviewActivity;
import com.zallalin.wanwan.activity.webview.ShareWebviewActivity;
import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActionUtil {
	
	/**
	 * Copies each key that is present into a new Action, so missing keys leave the Action's
	 * defaults. Returns null only when the text is not a JSON object; a later type error, such as
	 * a non-numeric "type", stops copying and returns the Action filled so far.
	 */
	public static Action parseAction(String content) { 
        JSONObject jsonObject;
        Action action = null;
        try {
            jsonObject = new JSONObject(content);

            action = new Action();
            if(jsonObject.has("type")){
            	action.setAction(jsonObject.getInt("type"));
            }
            if(jsonObject.has("acid")){
            	action.setId(jsonObject.getString("acid"));
            }
            if(jsonObject.has("mid")){
            	action.setBarId(jsonObject.getString("mid"));
            }
            if(jsonObject.has("stype")){
            	action.setStid(jsonObject.getString("stype"));
            }
            if(jsonObject.has("btype")){
            	action.setBtid(jsonObject.getString("btype"));
            }
            if(jsonObject.has("title")){
            	action.setTitle(jsonObject.getString("title"));
            }
            if(jsonObject.has("date")){
            	action.setDate(jsonObject.getString("date"));
            }
            if(jsonObject.has("cityid")){
            	// cityid is read as an int and stored as its decimal text, so 21 becomes "21"; a
            	// non-numeric value throws and ends parsing.
            	action.setCityId(""+jsonObject.getInt("cityid"));
            }
            // shareId is copied from id before pid may replace id, so for {"acid":"7","pid":"9"}
            // id ends as "9" while shareId stays "7". An empty pid leaves id unchanged.
            if(jsonObject.has("acid")){
                action.setShareId(action.getId());
            }
            
            if(jsonObject.has("pid")){
            	String aid = jsonObject.getString("pid");
            	if(!TextUtils.isEmpty(aid)){
            		action.setId(aid);
            	}
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return action;
    }
    /**
     * Always returns two Actions, in order. The first carries the item's first action code and
     * URL, plus its home id, title, share id and footer flag. The second carries the second code
     * and URL, an empty title, and the target id as its share id. openAction takes them as action
     * and action2.
     */
    public static List<Action> buildActions(HomeItem homeItem) {
		List<Action> actions = new ArrayList<Action>();
		Action action = new Action();
		action.setHomeid(homeItem.getItemId());
		action.setId(homeItem.getTargetId());
		action.setStid(homeItem.getStid());
		action.setBtid(homeItem.getBtid());
		action.setMid(homeItem.getMid());
		action.setShareId(homeItem.getShareId());
		action.setAction(homeItem.getFirstAction());
		action.setTitle(homeItem.getTitle());
		action.setUrl(homeItem.getFirstUrl());
		action.setBarId(homeItem.getBarId());
		action.setDate(homeItem.getDates());
		action.setCityId(""+homeItem.getCityId());
		action.setIshowfooter(homeItem.getIshowfooter());
		
		Action action2 = new Action();
		action2.setId(homeItem.getTargetId());
		action2.setStid(homeItem.getStid());
		action2.setBtid(homeItem.getBtid());
		action2.setMid(homeItem.getMid());
		action2.setShareId(homeItem.getTargetId());
		action2.setAction(homeItem.getSecondAction());
		action2.setTitle("");
		action2.setUrl(homeItem.getSecondUrl());
		action2.setBarId(homeItem.getBarId());
		action2.setDate(homeItem.getDates());
		action2.setCityId(""+homeItem.getCityId());
		actions.add(action);
		actions.add(action2);
		return actions;
	}

	/**
	 * Does nothing when action is null. uid is the signed-in user's id, or "0" when nobody is
	 * signed in, and only types 4 and 5 use it to build URLs.
	 */
	public static void openAction(Activity context, Action action, Action action2) {
		if(action != null){
			if(action.getHomeid() != 0){
				// Only an Action that has a home id, which buildActions sets on the first entry,
				// logs a statistics event keyed by that id.
				StatisticsManagerHolder.instance.recordEvent(""+action.getHomeid(),"");
			}
			String uid = "0";
			if(UserUtil.currentUser != null){
				uid = UserUtil.currentUser.getId();
			}
			int actionType = action.getAction();
			if(actionType == 0){
				Intent intent = new Intent();
				intent.setClass(context, ShareWebviewActivity.class);
				intent.putExtra("extra_title", action.getTitle());
				intent.putExtra("extra_url", action.getUrl());
				intent.putExtra("extra_id", action.getShareId());
				// Only type 0 forwards the secondary Action to the web view.
				if(action2 != null){
					intent.putExtra("extra_action_obj", action2);
				}
				intent.putExtra("extra_type", 0);
				// Types 0 through 9 add the new-task flag; types 10 to 14 start without it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 1){
				Intent intent = new Intent();
				intent.setClass(context, ShareWebviewActivity.class);
				intent.putExtra("extra_title", action.getTitle());
				intent.putExtra("extra_url", action.getUrl());
				intent.putExtra("extra_id", action.getShareId());
				intent.putExtra("extra_show",action.getIshowfooter());
				intent.putExtra("extra_type", 1);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 2){
				Intent intent = new Intent();
				intent.setClass(context, BarChooseDetailActivity.class);
				intent.putExtra("extra_product_id", action.getBarId());
				intent.putExtra("extra_product_name", "");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 3){//跳转 更多的酒吧
				Intent intent = new Intent(context,MoreBarActivity.class);
				intent.putExtra("objid", action.getStid());
				intent.putExtra("f_objid", action.getBtid());
				// The city comes from the shop tab's current selection, not from the action's own
				// cityId.
				intent.putExtra("cityid",TabShopFragment.selectedCityId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 4){
				Intent intent = new Intent();
				String ckcomfirm = "";
				// Builds the page URL from the base URL and the bar id, followed by query
				// parameters for act, date and uid.
				String url = Constant.apiBaseUrl + ckcomfirm +action.getBarId() + "&act=" + action
						.getId() + "&date=" + action.getDate() + "&uid=" + uid;
				intent.setClass(context, ShareWebviewActivity.class);
				intent.putExtra("extra_title", action.getTitle());
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_id", action.getId());
				intent.putExtra("extra_type", 4);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 5){
				String doyouwantmypassword = "";
				// Same pattern as type 4, with only uid and act.
				String url = Constant.apiBaseUrl + doyouwantmypassword + uid + "&act=" + action.getId();
				Intent intent = new Intent();
				intent.setClass(context, ShareWebviewActivity.class);
				intent.putExtra("extra_title", action.getTitle());
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_id", action.getId());
				intent.putExtra("extra_type", 5);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 7){//显示活动详情
				Intent intent = new Intent();
				intent.setClass(context, HuoDongDetailActivity.class);
				intent.putExtra("huodong_id", action.getId());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 9){//附近都有什么
				Intent intent = new Intent();
				intent.setClass(context, NearByShopActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(actionType == 10){//显示goods 详情
				Intent intent = new Intent();
				intent.setClass(context, ShopGoodsDetailActivity2.class);
				intent.putExtra("extra_goods_id", ""+action.getId());
				context.startActivity(intent);
			}else if(actionType == 11){
				Intent intent = new Intent();
				intent.setClass(context, CommentWebviewActivity.class);
				intent.putExtra("extra_id", action.getId()+"");
				intent.putExtra("extra_title", action.getTitle());
				// Types 11 and 12 open the same page and differ only in the extra_type they pass,
				// "11" versus "10", which is sent as text rather than an int.
				intent.putExtra("extra_url", Constant.apiBaseUrl + "" + action.getId());
				intent.putExtra("extra_type", "11");
				intent.putExtra("extra_show",action.getIshowfooter());
				intent.putExtra("extra_url_reload",false);
				context.startActivity(intent);
			}else if(actionType == 12){
				Intent intent = new Intent();
				intent.setClass(context, CommentWebviewActivity.class);
				intent.putExtra("extra_id", action.getId()+"");
				intent.putExtra("extra_title", action.getTitle());
				intent.putExtra("extra_url", Constant.apiBaseUrl + "" + action.getId());
				intent.putExtra("extra_type", "10");
				intent.putExtra("extra_url_reload",false);
				intent.putExtra("extra_show",action.getIshowfooter());
				context.startActivity(intent);
			}else if(actionType == 13){
				// Transform into an Intent object
				String uri = action.getUrl();
				try {
					Uri parsedUri = Uri.parse(uri);
					if (parsedUri != null) {
						// Only a URI that has a scheme is turned into an Intent; anything else is
						// ignored.
						if(!TextUtils.isEmpty(parsedUri.getScheme())){
							Intent intent = Intent.parseUri(uri,
									Intent.URI_INTENT_SCHEME);
							// Requiring the browsable category and clearing the component and
							// selector means the parsed URI can reach only activities that accept
							// browsable intents, not a component named inside it. Parse or start
							// failures, such as no matching activity, are caught and printed.
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							context.startActivity(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(actionType == 14){
				Intent intent = new Intent();
				intent.setClass(context, DynCommentActivity.class);
				intent.putExtra("", action.getId());
				// The other user's id is passed via mid, and the action title is shown as their
				// name.
				intent.putExtra("buserid", action.getMid()+"");
				intent.putExtra("busername", action.getTitle());
				intent.putExtra("head_clickable", false);
				context.startActivity(intent);
			}else if(actionType == 15){
				// Type 15 wraps only the action id in a User and lets UserUtil open that profile.
				User cuser = new User();
				cuser.setId(action.getId()); 
				UserUtil.openOtherUser(context, cuser);
			}
		}
	}
}
