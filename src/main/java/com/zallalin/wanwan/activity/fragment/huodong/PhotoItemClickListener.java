/*
 * Handles a tap on one photo by passing the activity's whole image list and that photo's position,
 * found through HuoDongDetailActivity.indexOfImage, to a new ImagePicker.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.ImagePicker;

final class PhotoItemClickListener implements View.OnClickListener {

	final HuoDongDetailActivity activity;
	private final Image image;
	
	PhotoItemClickListener(HuoDongDetailActivity activity, Image image) {
		this.activity = activity;
		this.image = image;
	}

	@Override
	public final void onClick(View v) {
		ImagePicker picker = new ImagePicker(activity, (byte) 0);
		picker.showImagePicker(activity.huodong.getImages(), HuoDongDetailActivity.indexOfImage(activity, this.image));
	}
}
