/*
 * ActionCallback whose action sends the user from QuanZiHomeActivity2 to the login flow through
 * CommonUtil.goToLogin.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

final class CommonActionListener implements ActionCallback {
	final QuanZiHomeActivity2 activity;
	
	CommonActionListener(QuanZiHomeActivity2 activity){ this.activity = activity;
		
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(activity);
		
	}

}
