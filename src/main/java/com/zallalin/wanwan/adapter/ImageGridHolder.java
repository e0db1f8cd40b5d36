/*
 * View holder for ImageGridAdapter cells, set as the cell's tag so getView can reuse the found
 * thumbnail view.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;

final class ImageGridHolder
{
	final ImageGridAdapter adapter;
	ImageView thumbnail;
	
	ImageGridHolder(ImageGridAdapter gridadapter)
	{
		super();
		adapter = gridadapter;
	}

}
