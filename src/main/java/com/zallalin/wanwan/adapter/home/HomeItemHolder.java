/*
 * View holder for a normal HomeItemAdapter row. It resolves the rounded image, title, clickable
 * content area and divider once at construction, so onBindViewHolder only sets data, listeners and
 * visibility.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.XCRoundRectImageView;

public final class HomeItemHolder extends ViewHolder {

	XCRoundRectImageView imageView;
	TextView titleView;
	View contentView;
	View dividerView;

	public HomeItemHolder(View itemView) {
		super(itemView);
		imageView = (XCRoundRectImageView) itemView.findViewById(R.id.image);
		titleView = (TextView) itemView.findViewById(R.id.title);
		contentView = itemView.findViewById(R.id.content);
		dividerView = itemView.findViewById(R.id.divider);
	}

}
