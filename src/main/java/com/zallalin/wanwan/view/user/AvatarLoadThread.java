/*
 * Loads the avatar bitmap off the main thread with the wall's image loader, also requesting the
 * cover when its URL is non-empty, then posts an AvatarUpdater to the main looper.
 */
package com.zallalin.wanwan.view.user;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class AvatarLoadThread extends Thread {
	private final String avatarUrl;
	private final String coverUrl;
	final UserHeadWall wall;

	AvatarLoadThread(UserHeadWall uhw, String avatar, String cover) {
		super();
		wall = uhw;
		avatarUrl = avatar;
		coverUrl = cover;
	}

	public final void run() {
		super.run();
		Bitmap bitmap = wall.imageLoader.loadBitmap(avatarUrl);
		if (!TextUtils.isEmpty(coverUrl)) {
			wall.imageLoader.loadBitmap(coverUrl);
		}
		(new Handler(Looper.getMainLooper()))
				.post(new AvatarUpdater(this, bitmap));
	}
}
