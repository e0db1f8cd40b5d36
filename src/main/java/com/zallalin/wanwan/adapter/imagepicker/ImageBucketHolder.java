/*
 * View holder for ImageBucketAdapter rows, keeping the cover image and title views found once per
 * inflated cell.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageBucketHolder
{
	final ImageBucketAdapter adapter;
	
	ImageView thumbnail; // 图像
	TextView titleView; // 文字描述

	ImageBucketHolder(ImageBucketAdapter bucketAdapter) {
		super();
		adapter = bucketAdapter;
	}

}
