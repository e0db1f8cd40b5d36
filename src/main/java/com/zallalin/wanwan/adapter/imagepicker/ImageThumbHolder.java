/*
 * View holder for ImageThumbAdapter cells, keeping the thumbnail view found once per inflated
 * cell.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.widget.ImageView;

final class ImageThumbHolder
{
	final ImageThumbAdapter adapter;

	ImageView thumbnail; // 图像

	ImageThumbHolder(ImageThumbAdapter thumbAdapter) {
		super();
		adapter = thumbAdapter;
	}

}
