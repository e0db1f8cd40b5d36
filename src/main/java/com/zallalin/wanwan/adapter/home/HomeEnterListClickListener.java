/*
 * Opens HomeEnterListActivity from the HomeItemAdapter's activity when that adapter's footer row
 * is tapped. The intent carries no extras.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.activity.home.HomeEnterListActivity;

final class HomeEnterListClickListener implements OnClickListener {

	final HomeItemAdapter adapter;

	HomeEnterListClickListener(HomeItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, HomeEnterListActivity.class);
		adapter.activity.startActivity(intent);
	}

}
