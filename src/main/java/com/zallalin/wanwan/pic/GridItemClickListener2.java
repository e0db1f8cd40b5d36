/*
 * Hands the tapped position, unchanged, to the activity's adapter, which flips the selection of
 * that picture.
 */
package com.zallalin.wanwan.pic;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped picture is selected or unselected.
 */
final class GridItemClickListener2 implements AdapterView.OnItemClickListener {
	final MoreUserPicNewActivity activity;

	GridItemClickListener2(MoreUserPicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.toggle(position);
	}
}
