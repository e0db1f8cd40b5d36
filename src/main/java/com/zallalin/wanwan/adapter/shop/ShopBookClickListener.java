/*
 * Click handler for one shop book row. It starts ShopBookResultActivity with the book's id under
 * extra_book_result_id, using the adapter's context both as the intent's source and to start it.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.shop.ShopBookResultActivity;
import com.zallalin.wanwan.bean.shop.ShopBook;

final class ShopBookClickListener implements View.OnClickListener {
	ShopBookClickListener(ShopBookListAdapter adapter, ShopBook book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, ShopBookResultActivity.class);
		intent.putExtra("extra_book_result_id", book.getId());
		adapter.context.startActivity(intent);
	}

	final ShopBookListAdapter adapter;

	private final ShopBook book;

}
