/*
 * Saves the viewer image at a given index to the device gallery. The bitmap is loaded in the
 * background from path through the picker's imageLoader. Back on the main thread it is inserted
 * into MediaStore and the matching Image or WanquanAlbumPhoto is marked loaded, so a later save
 * request reports it as already saved. A media-scan broadcast follows, and message 5 reports
 * success.
 */
package com.zallalin.wanwan.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.io.File;

/**
 * 保存图片的异步任务
 */
final class SaveImageTask extends AsyncTask {
	final ImagePicker manager;
	private String path;
	private int position;

	public SaveImageTask(ImagePicker dismissHelper, String str, int i) {
		manager = dismissHelper;
		path = str;
		position = i;
	}

	/**
	 * 加载要保存的图片
	 */
	@Override
	protected final Object doInBackground(Object... objects) {
		return manager.imageLoader.loadBitmap(path);
	}

	/**
	 * 图片加载完成，保存到相册
	 */
	@Override
	protected final void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		super.onPostExecute(bitmap);
		// 异步任务已经取消
		if (this.isCancelled()) {
			return;
		}
		// 界面已关闭
		if (manager.activity == null || manager.activity.isFinishing()) {
			return;
		}
		// 位图已被释放
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}

		// 保存到系统相册，失败则不处理
		final String url = MediaStore.Images.Media.insertImage(manager.activity.getContentResolver(), bitmap, "", "");
		// insertImage returns null when the insert fails, which TextUtils.isEmpty also catches.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		File file = new File(url);
		// 保存完毕，通知媒体库更新
		if (manager.activity != null && !manager.activity.isFinishing()) {
			Image image = null;
			// 设置图片为已保存
			if (manager.selectedImages != null && manager.selectedImages.size() > 0) {
				image = manager.selectedImages.get(position);
				if (image != null) {
					image.markLoaded();
				}
			} else if (manager.albumPhotos != null && manager.albumPhotos.size() > 0) {
				WanquanAlbumPhoto photo = manager.albumPhotos.get(position);
				if (photo != null) {
					photo.loaded = true;
				}
			}
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			manager.activity.sendBroadcast(intent);
			// 发送消息，显示提示信息
			if (manager.handler != null) {
				Message message = manager.handler.obtainMessage(5);
				message.obj = "保存成功";
				manager.handler.sendMessage(message);
			}
		}
	}
}
