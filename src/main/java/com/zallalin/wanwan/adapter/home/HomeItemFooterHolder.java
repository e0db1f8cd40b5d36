/*
 * View holder for HomeItemAdapter's trailing footer row. It finds the footer view once so binding
 * can attach its click listener.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.zallalin.wanwan.R;

public final class HomeItemFooterHolder extends ViewHolder {

	View footerView;

	public HomeItemFooterHolder(View itemView) {
		super(itemView);
		footerView = itemView.findViewById(R.id.footer);
	}
}
