/*
 * Opens the image viewer on the activity's full image list, positioned at the tapped image. The
 * activity and the image are captured when the listener is built, and each click builds a new
 * ImagePicker.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.ImagePicker;

import java.util.List;

final class ImageViewClickListener implements View.OnClickListener {

	final HuoDongDetailActivity activity;
	private final Image image;
	
	ImageViewClickListener(HuoDongDetailActivity activity, Image image) {
		this.activity = activity;
		this.image = image;
	}

	@Override
	public final void onClick(View v) {
		ImagePicker picker = new ImagePicker(activity, (byte) 0);
        List<Image> imgs = activity.huodong.getImages();
        // The position comes from the activity's static helper, so it is looked up again on every
        // click against the current list.
        int indexOfImage = HuoDongDetailActivity.indexOfImage(activity, this.image);
        picker.showImagePicker(imgs, indexOfImage);
	}
}
