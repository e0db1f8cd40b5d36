/*
 * Opens BarChooseDetailActivity for the tapped product, passing its id and name. A Category_Shop
 * analytics event is logged on every tap, even one that opens nothing.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.Product;
import com.umeng.analytics.MobclickAgent;

final class MoreBarItemClickListener implements com.huewu.pla.lib.internal.m {
	final MoreBarFm fragment;

	MoreBarItemClickListener(MoreBarFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(int position) {
		MobclickAgent.onEvent(fragment.getActivity()
				.getApplicationContext(), "Category_Shop");
		// Positions are shifted down by one, so tap position 1 reads product 0. When the adapter
		// returns null, no screen opens.
		Product product = fragment.listAdapter.getProduct(position - 1);
		if (product != null) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(),
					BarChooseDetailActivity.class);
			intent.putExtra("extra_product_id", product.getProductId());
			// The "extra_product_name" extra carries the bar's name, which the parser keeps as the price.
			intent.putExtra("extra_product_name", product.getPrice());
			fragment.startActivity(intent);
		}
	}
}
