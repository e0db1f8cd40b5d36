/*
 * Caches one row's child views, looked up once at inflation. GuWenListAdapter stores it as the
 * row's tag, so recycled rows skip findViewById.
 */
package com.zallalin.wanwan.activity.guwen;

import android.widget.GridView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

final class ViewHolder {
	final GuWenListAdapter adapter;
	UserHeadLayout headLayout;
	TextView nameView;
	SexView sexView;
	TextView chatButton;
	TextView tagView1;
	TextView tagView2;
	TextView tagView3;
	TextView productView;
	TextView descView;
	GridView gridView;
	
	ViewHolder(GuWenListAdapter adapter) {
		this.adapter = adapter;
	}
}
