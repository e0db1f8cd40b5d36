/*
 * Main-thread dispatcher for the image viewer's delete, set-cover and save actions on a shared
 * ImagePicker. Request messages 1, 7 and 4 clamp the index and start UpdateUserThread,
 * SetPhotoThread or SaveImageTask, most behind a progress dialog. Those workers post results 2, 3,
 * 6, 9 and 5 back here, which dismiss the dialog, show a toast and update the picker's position,
 * lists and pager. The handler reads and writes manager.position, selectedImages and albumPhotos.
 * For delete requests, a non-empty selectedImages takes precedence over albumPhotos.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.activity.circle.QuanZiAblumActivity;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;

final class AlbumHandler extends Handler {
	final ImagePicker manager;

	AlbumHandler(ImagePicker imagePicker) {
		manager = imagePicker;
	}

	/**
	 * 处理handler的消息
	 * 
	 * @param msg
	 */
	@Override
	public final void handleMessage(Message msg) {
		String log = null;
		int what = msg.what;
		if (what == 0) { // 与提示框有关
			// Message 0 closes and clears the picker's alert dialog; the delete-success branches
			// send it once their list is empty.
			if (manager.alertDialog != null && manager.alertDialog.isShowing()) {
				manager.alertDialog.dismiss();
				ImagePicker.clearAlertDialog(manager);
			}
		} else if (what == 1) { // 删除操作
			// The index is stored on the manager so the later result message, 3 or 6, removes the
			// same item.
			manager.position = msg.arg1;
			Image currentImage = null;

			// 先根据大图浏览的当前索引，获取对应的图片对象
			if (manager.selectedImages != null && manager.selectedImages.size() > 0) {
				// Clamp into range: with 3 images, arg1 5 becomes 2 and arg1 -1 becomes 0.
				if (manager.selectedImages.size() <= manager.position) {
					manager.position = manager.selectedImages.size() - 1;
				}
				if (manager.position < 0) {
					manager.position = 0;
				}
				currentImage = manager.selectedImages.get(manager.position);
				if (currentImage != null) {
					manager.dialog = PopUtil.showProgressDialog(manager.activity, "正在删除照片...");
					// UpdateUserThread answers with message 3 on success or 2 on failure.
					new UpdateUserThread(manager, currentImage.getId()).start();
				}
			} else if (manager.albumPhotos != null && manager.albumPhotos.size() > 0) {
				if (manager.albumPhotos.size() <= manager.position) {
					manager.position = manager.albumPhotos.size() - 1;
				}
				if (manager.position < 0) {
					manager.position = 0;
				}
				WanquanAlbumPhoto photo = manager.albumPhotos.get(manager.position);
				if (photo != null) {
					manager.dialog = PopUtil.showProgressDialog(manager.activity, "正在删除照片...");
					// Mode 0 makes SetPhotoThread send 6 on success or 2 on failure.
					new SetPhotoThread(manager, photo, 0).start();
				}
			}
		} else if (what == 7) {
			manager.position = msg.arg1;

			// 先根据大图浏览的当前索引，获取对应的图片对象
			if (manager.albumPhotos != null && manager.albumPhotos.size() > 0) {
				if (manager.albumPhotos.size() <= manager.position) {
					manager.position = manager.albumPhotos.size() - 1;
				}
				if (manager.position < 0) {
					manager.position = 0;
				}
				WanquanAlbumPhoto photo = manager.albumPhotos.get(manager.position);
				if (photo != null) {
					manager.dialog = PopUtil.showProgressDialog(manager.activity, "正在设置封面...");
					// Mode 1 makes SetPhotoThread send 8 on success or 9 on failure.
					new SetPhotoThread(manager, photo, 1).start();
				}
			}
		} else if (what == 9) {
			ImagePicker.dismissDialog(manager);
			CommonUtil.showToast(manager.activity.getApplicationContext(), "设置失败");
		} else if (what == 2) {
			ImagePicker.dismissDialog(manager);
			CommonUtil.showToast(manager.activity.getApplicationContext(), "删除失败");
		} else if (what == 3) {
			ImagePicker.dismissDialog(manager);
			CommonUtil.showToast(manager.activity.getApplicationContext(), "删除成功");

			log = "删除成功" + ":" + manager.position;
			boolean allDeleted = false;
			// 先根据大图浏览的当前索引，删除对应的图片
			if (manager.selectedImages != null && manager.selectedImages.size() > manager.position) {
				// Removes the item at the position saved by message 1; a position past the end
				// leaves the list unchanged.
				manager.selectedImages.remove(manager.position);
			}
			if (manager.selectedImages.size() == 0) {
				// 删完了，则关闭大图浏览
				manager.handler.sendEmptyMessage(0);
				allDeleted = true;
			} else {
				// 刷新大图
				if (manager.selectedImages.size() <= manager.position) {
					// If the last item was removed, step back one: deleting position 2 of 3 leaves
					// size 2 and position 1.
					manager.position = manager.selectedImages.size() - 1;
					if (manager.position < 0) {
						manager.position = 0;
					}
				}
			}
			if (!allDeleted) {
				ImagePicker.resetImagePager(manager, manager.selectedImages, manager.position);
			}

			log = "大图显示" + ":" + manager.position;
		} else if (what == 6) {
			((QuanZiAblumActivity) manager.activity).removePhoto(manager.position);
			ImagePicker.dismissDialog(manager);
			CommonUtil.showToast(manager.activity.getApplicationContext(), "删除成功");
			// 删除操作
			// 先根据大图浏览的当前索引，删除对应的图片
			int size = 0;
			if (manager.albumPhotos != null && manager.albumPhotos.size() > manager.position) {
				manager.albumPhotos.remove(manager.position);
			}
			if (manager.albumPhotos.size() == 0) {
				// 删完了，则关闭大图浏览
				manager.handler.sendEmptyMessage(0);
				size = 1;
			} else {
				// 刷新大图
				if (manager.albumPhotos.size() <= manager.position) {
					manager.position = manager.albumPhotos.size() - 1;
					if (manager.position < 0) {
						manager.position = 0;
					}
				}
			}
			if (size == 0) {
				// A new adapter starts with its own empty list, so setPhotos clears only that
				// list, not albumPhotos, before adopting albumPhotos.
				PhotoPagerAdapter adapter = new PhotoPagerAdapter(manager);
		        adapter.setPhotos(manager.albumPhotos);
				manager.photoGrid.setAdapter(adapter);
				manager.photoGrid.setCurrentItem(manager.position);
			}
		} else if (what == 4) { // 保存图片
			if (manager.activity == null || manager.activity.isFinishing()) {
				// 界面已经关闭
				return;
			}
			int position = msg.arg1;
			Image image = null;
			// Unlike deletion, the fallback to albumPhotos here depends on the index: it is used
			// whenever position is outside selectedImages or selectedImages is null.
			if (manager.selectedImages != null && position < manager.selectedImages.size()) {
				image = manager.selectedImages.get(position);
				if (image != null) {
					// 图片已经保存过，直接提示
					if (image.isLoaded()) {
						Message message = this.obtainMessage(5);
						message.obj = "图片已保存";
						this.sendMessage(message);
					} else {
						final String imgUrl = image.getImgUrl();
						String savePath = imgUrl;
						// 有大图
						if (image.isHasLargeImage()) {
							// For images with a large version, the addOrgSuffix URL is saved
							// instead of the displayed URL.
							savePath = CommonUtil.addOrgSuffix(image.getImgUrl());
						}
						// 保存图片
						manager.chooser = new SaveImageTask(manager, savePath, position);
						manager.chooser.execute(new Void[0]);
					}
				} else {
					Message message = this.obtainMessage(5);
					message.obj = "保存失败";
					this.sendMessage(message);
				}
			} else if (manager.albumPhotos != null && manager.albumPhotos.size() > position) {
				WanquanAlbumPhoto photo = manager.albumPhotos.get(position);
				if (photo != null) {
					// 图片已经保存过，直接提示
					if (photo.loaded) {
						Message message = this.obtainMessage(5);
						message.obj = "图片已保存";
						this.sendMessage(message);
					} else {
						// 保存图片
						manager.chooser = new SaveImageTask(manager, photo.pic, position);
						manager.chooser.execute(new Void[0]);
					}
				} else {
					Message message = this.obtainMessage(5);
					message.obj = "保存失败";
					this.sendMessage(message);
				}
			} else {
				Message message = this.obtainMessage(5);
				message.obj = "保存失败";
				this.sendMessage(message);
			}
		} else if (what == 5) { // 保存图片的提示
			// Toasts are dropped once the activity is finishing, since a save can complete after
			// the viewer closes.
			if (manager.activity == null || manager.activity.isFinishing()) {
				// 界面已经关闭
				return;
			}
			String msg_str = (String) msg.obj;
			CommonUtil.showToast(manager.activity, msg_str);
		}
	}

}
