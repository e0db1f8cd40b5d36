/*
 * Turns the photos selected in Bimp into bitmaps saved under their base file names while a loading
 * dialog is shown, then hands the list of names to a PhotoLoadRunnable on a new thread. The
 * handler is built around this instance. A failure while saving sends message 1 to that handler
 * and closes the dialog. resetPhotos and copyDirectoryAsync both start a CopyDirsRunnable on a
 * background thread.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.pic.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class GraphUpdateUtil {
	
	Handler handler = new PhotoUpdateHandler(this);
	
	PhotoUpdateCallback listener ;
	private AlertDialog dialog ;
	Context context;
	
	public GraphUpdateUtil(Context context){
		this.context = context;
	}
	
	/**
	 * Setting the field to null makes a second call do nothing and lets uploadImages open a fresh
	 * dialog next time.
	 */
	final void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	// 清空已选图片并重置计数
	static void resetPhotos(GraphUpdateUtil util) {
		Bimp.selectedItems.clear();
		Bimp.selectedCount = 0;
		new Thread(new CopyDirsRunnable(util)).start();
	}
	
	public final void uploadImages() {
		// The context must be an Activity, because it is cast here to show the dialog.
		dialog = PopUtil.showLoadingDialog((Activity)context);
		try {
			List<String> photoIds = new ArrayList<String>();
			List<ImageItem> items = Bimp.selectedItems;
			for (int i = 0; i < items.size(); i++) {
				ImageItem imageItem = items.get(i);
				String imagePath = imageItem.imagePath;
				Bitmap bm = Bimp.loadSampledBitmap(imagePath);
				// Takes the text between the last '/' and the last '.', so "/sdcard/DCIM/a1.jpg"
				// gives "a1"; a path with no '.' makes the end index -1, substring throws, and the
				// catch below reports the failure.
				String fileName = imagePath.substring(
						imagePath.lastIndexOf("/") + 1,
						imagePath.lastIndexOf(".")); // 获取图片文件名
				CommonUtil.saveBitmap(bm, fileName);
				photoIds.add(fileName);
			}
			// Work continues off the main thread, and the dialog is not dismissed on this path.
			new Thread(new PhotoLoadRunnable(this, photoIds)).start();
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
			e.printStackTrace();
			dismissDialog();
		}
	}

	/** Clears the photo and upload folders off the main thread. */
	final void copyDirectoryAsync() {
		new Thread(new CopyDirsRunnable(this)).start();
	}

	public final void setListener(PhotoUpdateCallback listener) {
		this.listener = listener;
	}

}
