/*
 * Handles a tap in the picture grid by taking the item at that position from the activity's
 * selectedImages. It then opens, for result with request code 100, either the send preview or
 * avatar editing, chosen by the activity's type.
 */
package com.zallalin.wanwan.pic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.activity.image.ChooseSinglePic4SendMsgActivity;

/**
 * A tapped picture goes to the send preview for types "4" and "5", else to avatar editing.
 */
final class SinglePicItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseSinglePicActivity activity;

	SinglePicItemClickListener(ChooseSinglePicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps past the end of the list, or when there is no list, are ignored.
		if (activity.selectedImages == null || activity.selectedImages.size() <= position) {
			return;
		}
		ImageItem item = activity.selectedImages.get(position);
		if (item == null || TextUtils.isEmpty(item.imagePath)) {
			return;
		}
		Intent intent = new Intent();
		// The two target screens read the picture path under different extra keys.
		if ("4".equals(activity.type) || "5".equals(activity.type)) {
			intent.setClass(activity, ChooseSinglePic4SendMsgActivity.class);
			intent.putExtra("imgpath", item.imagePath);
			intent.putExtra("type", activity.type);
		} else {
			intent.setClass(activity, AvatarEditActivity.class);
			intent.putExtra("type", activity.type);
			intent.putExtra("extra_image_path", item.imagePath);
		}
		activity.startActivityForResult(intent, 100);
	}
}
