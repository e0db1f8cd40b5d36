/*
 * Handles the logout tap in four steps. It dismisses and clears the activity's dialog, and logs
 * the current user out only if one exists. It then starts HomeTabActivity again with
 * extra_home_login_action set to 1.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.util.UserUtil;

final class HomeLogoutClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	HomeLogoutClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}
		HomeTabActivity.clearDialog(this.activity);
		if (UserUtil.currentUser != null) {
			UserUtil.logout(this.activity.getApplicationContext());
		}
		Intent intent = new Intent(this.activity, HomeTabActivity.class);
		intent.putExtra("extra_home_login_action", 1);
		this.activity.startActivity(intent);
	}

}
