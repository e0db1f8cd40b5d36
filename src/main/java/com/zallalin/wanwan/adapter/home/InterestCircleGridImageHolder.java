/*
 * View cache that pairs an image with a text label for an InterestCircleGridImageAdapter cell. Its
 * fields start null.
 */
package com.zallalin.wanwan.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

final class InterestCircleGridImageHolder {
	ImageView imageView;
	TextView textView;

	final InterestCircleGridImageAdapter adapter;

	InterestCircleGridImageHolder(InterestCircleGridImageAdapter adapter) {
		this.adapter = adapter;
	}
}
