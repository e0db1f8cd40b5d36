/*
 * Keeps the outer picker pager on its two emoji pages and keeps the tab colours in step. Landing
 * on either blank edge page jumps back to the nearest set, and selecting page 1 or 2 recolours the
 * tabs the same way onClick does.
 */
package com.zallalin.wanwan.chatface;

import android.support.v4.view.ViewPager;

import com.zallalin.wanwan.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final FaceRelativeLayout owner;

	PageChangeListener(FaceRelativeLayout owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Converts the pager index to a set index: 1 gives 0 and 2 gives 1, while the edge pages
		// briefly give -1 and 2 before the jump.
		owner.currentPage = position - 1;
		if (position <= 1) {

			if (position <= 0) {
				// Page 0 is the blank edge; the pager is sent back to set 1.
				owner.viewPager.setCurrentItem(1);

			} else {
				if (!owner.useAltColors) {
					owner.firstTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background1));
					owner.secondTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background2));
				} else {
					owner.firstTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background1_a));
					owner.secondTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background2_a));
				}
			}

		} else if (position >= 2) {

			if (position >= 3) {
				// Page 3 is the blank edge; the pager is sent back to set 2.
				owner.viewPager.setCurrentItem(2);

			} else {

				if (!owner.useAltColors) {
					owner.firstTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background2));
					owner.secondTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background1));
				} else {
					owner.firstTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background2_a));
					owner.secondTab.setBackgroundColor(owner.getResources()
							.getColor(R.color.emoji_bar_background1_a));
				}

			}

		}
	}

}
