/*
 * Pages through a fixed list of prebuilt views: each position adds or removes the view at that
 * index in the pager, and the view itself serves as the page key.
 */
package com.zallalin.wanwan.chatface;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 自定义适配器
 */
public final class ViewListPagerAdapter extends PagerAdapter {
	/** 界面列表 */
	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the same view it added.
		return view == (object);
	}
}
