/*
 * Uploads a batch of local album photos one at a time, then registers all their remote paths with
 * the server in a single signed request. Each uploaded photo has its path switched to the remote
 * one, and its bitmap is loaded into the image loader's memory cache. needRefresh on the activity
 * records whether any photo failed. Message 1 on the activity's handler triggers the grid redraw.
 */
package com.zallalin.wanwan.activity.circle;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AlbumPhotoUploadTask implements Runnable {

	AlbumPhotoUploadTask(final QuanZiAblumActivity activity,
			final List photos) {
		this.activity = activity;
		this.photos = photos;
	}

	public final void run() {
		// Remote paths joined by commas; each one is followed by a comma, and the final comma is
		// stripped before sending.
		String pics = "";
		int i = 0;
		boolean failed = false;

		for (; i < photos.size(); i++) {
			// A failed upload is skipped, and that photo keeps no uploadedPath and stays
			// local.
			try {
				final WanquanAlbumPhoto photo = (WanquanAlbumPhoto) photos
						.get(i);
				final String remotePath = CommonUtil
						.uploadImage(photo.path);
				final ImageLoader loader = activity.imageLoader;
				// The cache key is the trimmed remote path. The bitmap is cached only when it
				// loaded and a memory cache exists.
				final String key = CommonUtil.trimForName(remotePath);
				final Bitmap bitmap = loader.loadBitmap(remotePath);
				if (bitmap != null && loader.memoryCache != null) {
					loader.memoryCache.put(key, bitmap);
				}

				pics = pics + remotePath + ",";
				photo.path = remotePath;
				photo.uploadedPath = remotePath;
			} catch (final Exception e) {
				failed = true;
			}
		}

		// If nothing uploaded, no request is sent and the photos are marked as failed.
		if (pics.length() > 0) {
			// Removes the final comma: "a,b," becomes "a,b".
			pics = pics.substring(0, pics.length() - 1);
			final String url = Constant.uploadPicUrl;
			final Map params = new HashMap();

			params.put("cotid", activity.quanziId);
			params.put("userid", UserUtil.currentUser.getUserId());
			params.put("albumid", activity.albumId);
			params.put("picpath", pics);
			params.put("longitude", activity.prefs.getString("longitude",
					""));
			params.put("latitude",
					activity.prefs.getString("latitude", ""));

			final String result = CommonUtil.sendSignedPostRequest(url,
					params);
			final BaseHttpResult httpResult = BaseHttpResult.parse(result);

			// Code 1000 counts as success. needRefresh then stays true only if some upload in the
			// loop failed.
			if (httpResult.getCode() == 1000) {
				activity.needRefresh = failed;

				for (i = 0; i < photos.size(); i++) {
					final WanquanAlbumPhoto p = (WanquanAlbumPhoto) photos
							.get(i);
					// Only photos whose upload succeeded have uploadedPath set. They become
					// non-local and take the album, circle and current user's details, with a
					// fixed time text.
					if (!TextUtils.isEmpty(p.uploadedPath)) {
						p.local = false;
						p.albumId = activity.albumId;
						p.circleId = activity.quanziId;
						p.userId = UserUtil.currentUser.getUserId();
						p.userName = UserUtil.currentUser.getUserName();
						p.avatar = UserUtil.currentUser.getAvatar();
						p.time = "刚刚";
					}
				}
			} else {
				activity.needRefresh = true;
			}

			activity.handler.sendEmptyMessage(1);
		} else {
			activity.needRefresh = true;
			activity.handler.sendEmptyMessage(1);
		}
	}

	final QuanZiAblumActivity activity;
	private final List photos;
}
