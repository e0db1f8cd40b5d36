/*
 * Click handler that wraps a list of image URLs as Image objects and opens ImagePicker's preview
 * at the tapped position.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.ImagePicker;

import java.util.ArrayList;
import java.util.List;

final class ImagePreviewClickListener implements View.OnClickListener {
	final QuanziHomeAdapter adapter;
	private final int position;
	private final int count;
	private final List urls;

	ImagePreviewClickListener(QuanziHomeAdapter quanziHomeAdapter,
			int position, int count, List urls) {
		this.adapter = quanziHomeAdapter;
		this.position = position;
		this.count = count;
		this.urls = urls;
	}

	@Override
	public void onClick(View v) {
		// A tap at or beyond count does nothing; with count 3, only positions 0 to 2 open the
		// preview.
		if (this.position < this.count) {
			List<Image> imgs = new ArrayList<Image>();
			// Only the first count URLs are wrapped, so urls must hold at least count strings or
			// get throws.
			for (int i = 0; i < this.count; i++) {
				Image img = new Image();
				img.setImgUrl((String) this.urls.get(i));
				imgs.add(img);
			}
			// The adapter's context must be an Activity, or this cast throws.
			new ImagePicker((Activity) this.adapter.context, (byte) 0)
					.showImagePicker(imgs, this.position);
		}
	}
}
