/*
 * Receives the long-pressed row view together with its ShopBook.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;

import com.zallalin.wanwan.bean.shop.ShopBook;

public interface OnShopBookLongClickListener {

	public abstract void onShopBookLongClick(View view, ShopBook shopBook);
}
