/*
 * Opens the detail screen for an entry's product, passing its mid and barname as extras.
 */
package com.zallalin.wanwan.activity.guwen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.bean.GuWen;

final class ProductClickListener implements View.OnClickListener {
	final GuWenListAdapter adapter;
	private final GuWen guWen;
	
	ProductClickListener(GuWenListAdapter adapter, GuWen guWen) {
		this.adapter = adapter;
		this.guWen = guWen;
	}
	
	@Override
	public final void onClick(View view) {
		// Entries with an empty mid do nothing, matching the adapter's separate text colour for
		// them.
		if (!TextUtils.isEmpty(this.guWen.mid)) {
			Intent intent = new Intent();
			intent.setClass(this.adapter.context, BarChooseDetailActivity.class);
			intent.putExtra("extra_product_id", guWen.mid);
			intent.putExtra("extra_product_name", guWen.barname);
			this.adapter.context.startActivity(intent);
		}
	}
}
