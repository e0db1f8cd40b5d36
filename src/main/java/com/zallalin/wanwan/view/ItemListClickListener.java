/*
 * Opens the image picker over a feed item's image list at the tapped position.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.util.ImagePicker;

import java.util.List;

final class ItemListClickListener implements AdapterView.OnItemClickListener {

	private final List list;

	final WanQuanItemLayout layout;

	ItemListClickListener(final WanQuanItemLayout layout, final List list) {
		this.layout = layout;
		this.list = list;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// A new picker is built on each tap, and layout.context must be an Activity or this cast
		// throws.
		final ImagePicker imagePicker = new ImagePicker((Activity) layout.context, (byte) 0);
		imagePicker.showImagePicker(list, position);
	}

}
