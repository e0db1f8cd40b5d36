package com.zallalin.wanwan.activity;

import android.content.Intent;

import com.huewu.pla.lib.internal.m;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.Product;

/**
 * A row of the list was tapped (the refresh header is position 0): the product's detail opens.
 */
final class TabIndexNewLoadListener implements m {

	final TabIndexNewFm fragment;

	TabIndexNewLoadListener(TabIndexNewFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(int position) {
		int index = position - 1;
		if (index < 0 || index >= fragment.adapter.getCount()) {
			return;
		}
		Product product = (Product) fragment.adapter.getItem(index);
		Intent intent = new Intent(fragment.activity, BarChooseDetailActivity.class);
		intent.putExtra("extra_product_id", product.getProductId());
		fragment.startActivity(intent);
	}
}
