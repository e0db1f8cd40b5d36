/*
 * Keeps the root, divider and title and value text views of one ShopDetailListAdapter row, with
 * that adapter.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.TextView;

final class ShopDetailListViewHolder {

    View itemRoot;
    View divider;

    TextView titleText;
    TextView valueText;

    final ShopDetailListAdapter adapter;

    ShopDetailListViewHolder(ShopDetailListAdapter adapter) {
        this.adapter = adapter;
    }
}
