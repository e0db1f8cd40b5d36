/*
 * View holder for ImageItemAdapter cells, keeping the thumbnail and the check icon that carries
 * the row position as its tag.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.widget.ImageView;

final class ImageItemHolder
{
	final ImageItemAdapter adapter;
	
	ImageView thumbnail; // 图像
	ImageView checkBox; // 选择器

	ImageItemHolder(ImageItemAdapter itemAdapter) {
		super();
		adapter = itemAdapter;
	}

}
