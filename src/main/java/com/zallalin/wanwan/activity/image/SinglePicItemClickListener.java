/*
 * Sends a tap in the single-pick grid to the next screen according to the activity's imageType,
 * passing the tapped image's path. Request code 101 is the one
 * ChooseSinglePicActivity.onActivityResult singles out.
 */
package com.zallalin.wanwan.activity.image;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.pic.ImageItem;

/**
 * 点击预览
 *
 */
final class SinglePicItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseSinglePicActivity activity;

	SinglePicItemClickListener(ChooseSinglePicActivity chooseSinglePicActivity) {
		activity = chooseSinglePicActivity;
	}

	/**
	 * 跳转到图片编辑
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
		// Out-of-range positions and items without a path are ignored.
		if (activity.imageItems != null && activity.imageItems.size() > position) {
			ImageItem item = activity.imageItems.get(position);
			if(item != null && !TextUtils.isEmpty(item.imagePath)) {
				// Types 4 and 5 open the confirm screen with request 101 or 102. Type 6 opens the
				// editor with its type passed on. Any other type, including null, opens the editor
				// with no type; both editor branches use request 100.
				if("4".equals(activity.imageType)){
					Intent intent = new Intent(activity, ChooseSinglePic4SendMsgActivity.class);
					intent.putExtra("imgpath", item.imagePath);
					intent.putExtra("type", activity.imageType);
					activity.startActivityForResult(intent, 101);
				} else if("5".equals(activity.imageType)) {
					Intent intent = new Intent(activity, ChooseSinglePic4SendMsgActivity.class);
					intent.putExtra("imgpath", item.imagePath);
					intent.putExtra("type", activity.imageType);
					activity.startActivityForResult(intent, 102);
				}else if("6".equals(activity.imageType)){
					Intent it = new Intent();
					it.setClass(activity, AvatarEditActivity.class);
					it.putExtra("type", activity.imageType);
					it.putExtra("extra_image_path", item.imagePath);
					activity.startActivityForResult(it, 100);
				}else{
					Intent it = new Intent();
					it.setClass(activity, AvatarEditActivity.class);
					it.putExtra("extra_image_path", item.imagePath);
					activity.startActivityForResult(it, 100);
				}
			}
		}
	}
}
