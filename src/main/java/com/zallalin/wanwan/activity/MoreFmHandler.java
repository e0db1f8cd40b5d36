/*
 * Reacts to message codes for TabMoreFm, which match those sent by MoreFmStateTask (0, 1) and
 * UserInfoRefreshThread (11). Code 0 opens DarenIntroduceActivity. Code 1 carries a state string
 * and, by its value, marks the user and updates the UI, shows a tip, or opens the same page. Code
 * 10 passes the fragment's image path to both child fragments, and code 11 refreshes buttons and
 * child fragments from the current user.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zallalin.wanwan.activity.webview.DarenIntroduceActivity;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

final class MoreFmHandler extends Handler {
	final TabMoreFm fragment;
	
	MoreFmHandler(TabMoreFm fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	if(msg.what == 0) {
    		//跳转到达人认证的页面
    		Intent intent = new Intent();
    		intent.setClass(fragment.hostActivity, DarenIntroduceActivity.class);
    		fragment.startActivity(intent);
    	}
    	else if(msg.what == 1) {
    		// The state arrives in msg.obj as a String; it is compared with equals, so a null
    		// value matches no case.
    		String winStateString = (String)msg.obj;
    		
    		// State "1" sets isDaren to "1", shows the publish icon, hides the logout button and
    		// moves the pager to page 2. States "2" and "3" only show tips, and "4" opens
    		// DarenIntroduceActivity like code 0. Any other string, including the empty default
    		// from MoreFmStateTask, does nothing.
    		if("1".equals(winStateString)) {
    			UserUtil.currentUser.setIsDaren("1");
    			
    			//如果用户认证通过，则显示悬浮发布按钮和切换到达人页
    			fragment.publishIcon.setVisibility(View.VISIBLE);
				fragment.logoutButton.setVisibility(View.GONE);
				fragment.viewPager.setCurrentItem(2);
    		}
    		else if("2".equals(winStateString)){
    			PopUtil.showTip(fragment.hostActivity, "你的达人身份正在审核，请耐心等待", "审核中", "#cccccc");
    		}
    		else if("3".equals(winStateString)){
    			PopUtil.showTip(fragment.hostActivity, "很抱歉，你的达人身份未通过审核", "重新申请", "");
    		}
    		else if("4".equals(winStateString)){
    			Intent intent = new Intent();
        		intent.setClass(fragment.hostActivity, DarenIntroduceActivity.class);
        		fragment.startActivity(intent);
    		}
    	}
    	else if(msg.what == 10) {
    		// Each child fragment is skipped while it is still null, so the image update reaches
    		// only those already created.
    		if(fragment.userFragment != null) {
    			fragment.userFragment.updateImage(fragment.imagePath);
    		}
    		if(fragment.darenFragment != null) {
    			fragment.darenFragment.updateImage(fragment.imagePath);
    		}
    	}
    	else if(msg.what == 11) {
    		//刷新用户信息
    		if(UserUtil.currentUser != null) {
    			// The publish icon and logout button are always set opposite to each other by
    			// isDaren. With no current user they are left as they are, but the child fragments
    			// still reload.
    			if("1".equals(UserUtil.currentUser.getIsDaren())) {
    				fragment.publishIcon.setVisibility(View.VISIBLE);
    				fragment.logoutButton.setVisibility(View.GONE);
    			}
    			else {
    				fragment.publishIcon.setVisibility(View.GONE);
    				fragment.logoutButton.setVisibility(View.VISIBLE);
    			}
    		}
    		
    		if(fragment.userFragment != null) {
    			fragment.userFragment.refreshUser();
    		}
    		if(fragment.darenFragment != null) {
    			fragment.darenFragment.refreshUser();
    		}
    	}
    }
}
