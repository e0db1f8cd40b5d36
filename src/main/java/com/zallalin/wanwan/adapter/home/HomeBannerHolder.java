/*
 * Holds the banner ImageView, which HomeBannerAdapter assigns after inflating the view rather than
 * in this constructor.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;

public final class HomeBannerHolder extends ViewHolder {

	public ImageView imageView;

	public HomeBannerHolder(View itemView) {
		super(itemView);
	}
}
