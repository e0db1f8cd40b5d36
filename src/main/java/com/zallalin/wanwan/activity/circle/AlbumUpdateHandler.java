/*
 * Redraws the album grid when message 1 arrives, which AlbumPhotoUploadTask sends after each
 * upload attempt. Any other message is ignored.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

final class AlbumUpdateHandler extends Handler {

	AlbumUpdateHandler(final QuanZiAblumActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(final Message message) {
		if (message.what == 1) {
			activity.albumAdapter.notifyDataSetChanged();
		}
	}

	final QuanZiAblumActivity activity;
}
