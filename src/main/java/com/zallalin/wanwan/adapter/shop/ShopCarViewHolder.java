/*
 * Keeps the name, price and count texts and the check, remove and add controls of one
 * ShopCarAdapter row, with that adapter.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.TextView;

final class ShopCarViewHolder {

    TextView nameText;
    TextView priceText;
    TextView countText;
    View checkView;
    View removeView;
    View addView;

    final ShopCarAdapter adapter;

    ShopCarViewHolder(ShopCarAdapter adapter) {
        this.adapter = adapter;
    }
}
