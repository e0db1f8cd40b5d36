/*
 * Keeps PhotoPagerView's current page and its "n/total" label in step with the pager. Only page
 * selection is handled; scroll progress and scroll state changes are ignored.
 */
package com.zallalin.wanwan.view;

import android.support.v4.view.ViewPager;

/**
 * 页改变监听器
 */
final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoPagerView owner;

	PhotoPageChangeListener(PhotoPagerView photoPagerView) {
		this.owner = photoPagerView;
	}

	/**
	 * 页面滚动回调
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * 页号改变回调
	 */
	@Override
	public final void onPageSelected(int position) {
		// Positions are zero-based but the label is one-based, so position 2 with pageCount 5
		// shows "3/5".
		this.owner.currentPosition = position;
		this.owner.pageIndexText.setText(new StringBuilder(String
				.valueOf(this.owner.currentPosition + 1)).append("/")
				.append(this.owner.pageCount).toString());
	}

	/**
	 * 滚动状态变化回调
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {

	}
}
