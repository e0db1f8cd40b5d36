/*
 * Caches one row's RecyclerView together with the adapter that created the holder.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView;

final class RecyclerViewHolder {
	RecyclerView recyclerView;
	final InterestCircleAdapter circleAdapter;

	RecyclerViewHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
