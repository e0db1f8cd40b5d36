/*
 * Holds the single RecyclerView of a TabShopAdapter row.
 */
package com.zallalin.wanwan.adapter;

import android.support.v7.widget.RecyclerView;

final class TabShopRecyclerHolder {
	RecyclerView recyclerView;
}
