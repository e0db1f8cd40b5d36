/*
 * Second entry of TabIndexFm's menu popup. The popup is dismissed only if it is showing, then
 * MyFriendsActivity starts from the fragment.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

/**
 * "好友" in the feed menu: the popup closes and the friends open.
 */
final class TabIndexFmSecondItemClickListener implements View.OnClickListener {

	final TabIndexFm fragment;

	TabIndexFmSecondItemClickListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
		}
		Intent intent = new Intent(fragment.activity, MyFriendsActivity.class);
		// Gives the opened screen the heading to show.
		intent.putExtra("extra_title", "好友");
		fragment.startActivity(intent);
	}
}
