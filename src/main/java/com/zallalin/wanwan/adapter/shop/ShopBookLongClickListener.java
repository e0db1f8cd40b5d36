/*
 * Long-press handler that passes the stored row view and book to the adapter's listener when one
 * is set.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;

import com.zallalin.wanwan.bean.shop.ShopBook;

final class ShopBookLongClickListener implements View.OnLongClickListener {
	ShopBookLongClickListener(ShopBookListAdapter adapter, View view,
			ShopBook book) {
		this.adapter = adapter;
		this.view = view;
		this.book = book;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (adapter.listener != null) {
			OnShopBookLongClickListener li = adapter.listener;
			li.onShopBookLongClick(this.view, this.book);
		}
		// Returns true even with no listener, so the long press is consumed and no click follows
		// it.
		return true;
	}

	final ShopBookListAdapter adapter;

	private final View view;

	private final ShopBook book;
}
