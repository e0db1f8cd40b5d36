/*
 * Shows the activity's single cover picture in the picker. The image URL is turned into an Image
 * by CommonUtil.parseImage and wrapped in a new one-element list, so it does not depend on the
 * activity's image list.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImagePicker;

import java.util.ArrayList;
import java.util.List;

final class PhotoPreviewClickListener implements View.OnClickListener {
    final HuoDongDetailActivity activity;


    PhotoPreviewClickListener(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	ImagePicker picker = new ImagePicker(activity, (byte) 0);
	List<Image> items = new ArrayList<Image>();
	Image img = CommonUtil.parseImage(activity.huodong.getImageUrl());
	items.add(img);
	// Index 0 is the only entry in the list built above.
	picker.showImagePickerOptions(items, 0, false);
    }
}
