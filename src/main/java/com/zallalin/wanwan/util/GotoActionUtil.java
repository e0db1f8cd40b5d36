/*
 * Routes an Intent to a screen by the int "ctype" in its extras. Type 1 does nothing, types 2 to 7
 * start a web view or detail activity carrying the id from their own extra key, and type 8
 * switches the home tab. A null intent, missing extras, or an absent or unknown ctype (getInt then
 * yields 0) starts nothing. Type 8 requires the activity to be a HomeTabActivity, or the cast
 * throws ClassCastException.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.activity.webview.CommentWebviewActivity;
import com.zallalin.wanwan.activity.webview.ShareWebviewActivity;
import com.zallalin.wanwan.common.Constant;

/**
 * 各种中间页跳转事件
 */
public class GotoActionUtil {

	/**
	 * 按extras中的"ctype"分发各个类型的跳转事件
	 * @param activity
	 * @param i
	 */
	public static void dispatchAction(Activity activity,Intent i){
		Bundle extras = null;

        if (i != null) {
        	extras = i.getExtras();
            if (extras != null) {
            	int jType = extras.getInt("ctype");
            	
    			if(1 == jType){ //1 不跳转
    				
    				
    				
    			}else if(2 == jType){ //2 H5页面
    				
    				// "h5url" feeds extra_url and "h5id" feeds extra_id, whatever the variable
    				// names say; extra_type is the int 1 here but a string in types 6 and 7.
    				String titleStr = extras.getString("h5url");
    				String value = extras.getString("h5id");
    				
    				Intent intent = new Intent();
    				intent.setClass(activity, ShareWebviewActivity.class);
    				intent.putExtra("extra_title", "");
    				intent.putExtra("extra_url", titleStr);
    				intent.putExtra("extra_id", value);
    				intent.putExtra("extra_type", 1);
    				activity.startActivity(intent);
    				
    				
    			}else if(3 == jType){ //3吧台点餐详情
    				
    				// mid
    				String categoryId = extras.getString("mid");
    				
    				Intent intent = new Intent();
    				intent.setClass(activity, BarChooseDetailActivity.class);
    				// The "mid" value goes out as the product id, with an empty product name.
    				intent.putExtra("extra_product_id", categoryId);
    				intent.putExtra("extra_product_name", "");
    				activity.startActivity(intent);
    				
    			}else if(4 == jType){ //4活动详情
    				
    				//actid
    				String cctid = extras.getString("actid");
    				Intent intent = new Intent();
    				intent.setClass(activity, HuoDongDetailActivity.class);
    				// The "actid" extra is forwarded as huodong_id.
    				intent.putExtra("huodong_id", cctid);
    				activity.startActivity(intent);
    				
    			}else if(5 == jType){ //5商品详情
    				
    				//pid
    				String goodsId = extras.getString("pid");
    				
    				Intent intent = new Intent();
    				intent.setClass(activity, ShopGoodsDetailActivity2.class);
    				// The "pid" extra is forwarded as extra_goods_id.
    				intent.putExtra("extra_goods_id", goodsId);
    				activity.startActivity(intent);

    			}else if(6 == jType){ //6 mixApp H5页
    				//sid
    				String sId = extras.getString("sid");
    				String isShowStar = extras.getString("ishowfooter");
    				
    				Intent intent = new Intent();
    				intent.setClass(activity, CommentWebviewActivity.class);
    				intent.putExtra("extra_id", sId);
    				intent.putExtra("extra_title", "");
    				// The page URL is built from Constant.BASE_URL and sid. Type 7 differs only in
    				// the path and in extra_type "10".
    				intent.putExtra("extra_url", Constant.BASE_URL + "mixApp!gomixh5.htm?id=" + sId);
    				intent.putExtra("extra_type", "11");
    				// "ishowfooter" is forwarded as the string extra_show, which is null when the
    				// sender omitted it.
    				intent.putExtra("extra_show", isShowStar);
    				intent.putExtra("extra_url_reload", false);
    				activity.startActivity(intent);
    				
    			}else if(7 == jType){ //7攻略详情
    				
    				//sid
    				String sId = extras.getString("sid");
    				String isShowStar = extras.getString("ishowfooter");

    				Intent intent = new Intent();
    				intent.setClass(activity, CommentWebviewActivity.class);
    				intent.putExtra("extra_id", sId);
    				intent.putExtra("extra_title", "");
    				intent.putExtra("extra_url", Constant.BASE_URL + "strategyApp!gostrh5.htm?id=" + sId);
    				intent.putExtra("extra_type", "10");
    				intent.putExtra("extra_url_reload", false);
    				intent.putExtra("extra_show", isShowStar);
    				activity.startActivity(intent);
    				
    			}else if(8 == jType){
    				((HomeTabActivity)activity).selectMessageTab();
    			}
    		
            }
        }
		
	}
}
