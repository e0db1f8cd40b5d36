/*
 * Click listener that wraps one Image in a list and shows it through ImagePicker, with the
 * DynMsgAdapter's context used as the Activity.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.ImagePicker;

import java.util.ArrayList;
import java.util.List;

final class SingleImagePreviewListener
	implements View.OnClickListener
{

	SingleImagePreviewListener(DynMsgAdapter dynMsgAdapter, Image image1)
	{
		adapter = dynMsgAdapter;
		image = image1;
	}

	@Override
	public final void onClick(View view)
	{
        // Index 0 passed below points at this only entry, so the preview starts on the clicked
        // image.
        List<Image> images = new ArrayList<Image>();// 单图的情况下默认加入一张进入图片列表
        images.add(image);
        // The cast throws if the adapter's context is not an Activity.
        ImagePicker imagePicker = new ImagePicker((Activity) adapter.context, (byte) 0);
        imagePicker.showImagePickerOptions(images, 0, false);
	}

	final DynMsgAdapter adapter;
	private final Image image;
}
