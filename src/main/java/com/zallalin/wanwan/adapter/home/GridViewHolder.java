/*
 * Caches one row's GridView together with the adapter that created the holder.
 */
package com.zallalin.wanwan.adapter.home;

import android.widget.GridView;

final class GridViewHolder {
	GridView gridView;
	final InterestCircleAdapter circleAdapter;

	GridViewHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
