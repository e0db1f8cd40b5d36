/*
 * Public RecyclerView holder for a shop item, with a container layout, an image, and title and
 * subtitle texts filled in by whoever binds it.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ShopItemHolder extends RecyclerView.ViewHolder {
	public ShopItemHolder(View itemView) {
		super(itemView);
	}

	public LinearLayout container;

	public ImageView imageView;

	public TextView titleView;

	public TextView subtitleView;
}
