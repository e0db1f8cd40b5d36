/*
 * Holds a theme card's image view, which ThemeAdapter assigns right after constructing the holder.
 */
package com.zallalin.wanwan.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

final class ThemeViewHolder extends RecyclerView.ViewHolder {

	ImageView image;

	final ThemeAdapter adapter;

	public ThemeViewHolder(final ThemeAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
