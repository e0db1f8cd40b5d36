/*
 * Applies a loaded avatar on the main thread, skipping it when the wall is marked detached or the
 * bitmap is null or recycled.
 */
package com.zallalin.wanwan.view.user;

import android.graphics.Bitmap;

final class AvatarUpdater implements Runnable {
	private final Bitmap bitmap;
	final AvatarLoadThread loader;

	AvatarUpdater(AvatarLoadThread avatarLoadThread, Bitmap bitmap1) {
		super();
		loader = avatarLoadThread;
		bitmap = bitmap1;
	}

	public final void run() {
		if (!loader.wall.detached && bitmap != null && !bitmap.isRecycled()) {
			loader.wall.avatarView.setImageBitmap(bitmap);
		}
	}
}
