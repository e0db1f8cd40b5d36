/*
 * Fades the detail screen's header bar in as the page scrolls. It is transparent until
 * fadeDistance before fadeEndScrollY, fully opaque past fadeEndScrollY, and linear in between.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.view.ValueCallback2;

final class ScrollAlphaListener implements ValueCallback2 {

	final ShopGoodsDetailActivity2 activity;

	ScrollAlphaListener(ShopGoodsDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChanged(int scrollY) {
		float fadeEnd = ShopGoodsDetailActivity2.fadeEndScrollY;
		if (scrollY > fadeEnd) {
			activity.headerBar.setAlpha(1.0F);
		} else if (scrollY >= fadeEnd - ShopGoodsDetailActivity2.fadeDistance && scrollY <= fadeEnd) {
			// Float division: for example, fadeEnd 300, fadeDistance 100 and scrollY 250 give temp
			// 0.5 and alpha 0.5.
			float temp = (fadeEnd - scrollY) / ShopGoodsDetailActivity2.fadeDistance;
			activity.headerBar.setAlpha(1.0F - temp);
		} else {
			activity.headerBar.setAlpha(0.0F);
		}
	}
}
