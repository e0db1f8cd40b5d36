/*
 * Caches eight image view references of one QuanziHomeAdapter row, so a recycled row skips
 * repeated view lookups.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.widget.ImageView;

final class QuanziHomeImageViewHolder {
	final QuanziHomeAdapter adapter;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;
	ImageView image6;
	ImageView image7;
	ImageView image8;

	QuanziHomeImageViewHolder(QuanziHomeAdapter adapter) {
		this.adapter = adapter;
	}
}
