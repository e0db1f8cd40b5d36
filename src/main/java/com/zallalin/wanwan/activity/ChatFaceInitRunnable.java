/*
 * Asks the shared EmojiManager instance to load its emojis, passing it the home activity's
 * Application object.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.chatface.EmojiManager;

final class ChatFaceInitRunnable implements Runnable {
	final HomeTabActivity activity;

	ChatFaceInitRunnable(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		EmojiManager.getInstance().loadEmojis(this.activity.getApplication());
	}
}
