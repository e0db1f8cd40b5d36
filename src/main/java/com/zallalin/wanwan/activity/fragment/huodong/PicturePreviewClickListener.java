/*
 * Handles a tap on a picture by opening a new ImagePicker on the activity's image list, starting
 * at the tapped picture's position as computed by HuoDongDetailActivity.indexOfImage.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.ImagePicker;

final class PicturePreviewClickListener implements View.OnClickListener {

    final HuoDongDetailActivity activity;
    private final Image image;

    PicturePreviewClickListener(HuoDongDetailActivity activity, Image image) {
	this.activity = activity;
	this.image = image;
    }

    @Override
    public final void onClick(View v) {
        ImagePicker imagePicker = new ImagePicker(activity, (byte) 0);
        imagePicker.showImagePicker(activity.huodong.getImages(), HuoDongDetailActivity.indexOfImage(activity, this.image));
    }
}
