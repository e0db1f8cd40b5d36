/*
 * Caches the four views of one album grid cell, so CircleAlbumAdapter.getView looks them up only
 * when a cell is first inflated.
 */
package com.zallalin.wanwan.activity.circle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AlbumViewHolder {
	
	final CircleAlbumAdapter adapter;
	
	AlbumViewHolder(CircleAlbumAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout layout;
	ImageView cover;
	TextView title;
	TextView count;
}
