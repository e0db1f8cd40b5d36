package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

/**
 * "我的动态" in the feed menu: the popup closes and my own dynamics open.
 */
final class TabIndexFmFirstItemClickListener implements View.OnClickListener {

	final TabIndexFm fragment;

	TabIndexFmFirstItemClickListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
		}
		Intent intent = new Intent(fragment.activity, ZallalinMyActivitiesActivity.class);
		intent.putExtra("extra_title", "我的动态");
		fragment.startActivity(intent);
	}
}
