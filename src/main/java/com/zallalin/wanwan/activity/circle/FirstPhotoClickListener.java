/*
 * Opens the album viewer when the left slot of a grid row is tapped, positioned on that photo
 * among all uploaded photos.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhotoItem;
import com.zallalin.wanwan.util.ImagePicker;

import java.util.List;

/**
 * Built by getView for each bind, holding the row it was created for.
 */
final class FirstPhotoClickListener implements View.OnClickListener {

	FirstPhotoClickListener(final AlbumPhotoAdapter adapter,
			final WanquanAlbumPhotoItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * A tap on a local photo is ignored. The position is the first uploaded photo with the same
	 * path, or 0 if none matches: with uploaded photos [a, b, c] and b tapped, current is 1.
	 */
	public final void onClick(final View view) {
		if (!item.left.local) {
			final List uploadedPhotos = adapter.getUploadedPhotos();
			int current = 0;

			for (int i = 0; i < uploadedPhotos.size(); i++) {
				if(((WanquanAlbumPhoto) uploadedPhotos.get(i)).path.equals(item.left.path)){
					current = i;
					break;
				}
			}

			(new ImagePicker((Activity) adapter.context, (byte) 0)).showAlbumPicker(uploadedPhotos,
					adapter.activity.userId, current);
		}
	}

	private final WanquanAlbumPhotoItem item;
	final AlbumPhotoAdapter adapter;
}
