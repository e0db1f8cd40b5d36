package com.zallalin.wanwan.util;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;

import com.zallalin.wanwan.bean.Image;

/**
 * Shows images full screen, paged: the image viewer of ImagePicker.
 */
public final class ImageViewer {
	private final ImagePicker picker;

	public ImageViewer(Activity activity) {
		picker = new ImagePicker(activity);
	}

	/** Shows the images from that position; with allowDelete the user may delete them. */
	public final AlertDialog show(List<Image> images, int position, boolean allowDelete) {
		return picker.showImagePickerOptions(images, position, allowDelete);
	}
}
