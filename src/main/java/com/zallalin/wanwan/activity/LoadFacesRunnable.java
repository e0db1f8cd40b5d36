package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.chatface.FaceManager;

/**
 * Loads the emoji pages the first time the emoji panel opens.
 */
final class LoadFacesRunnable implements Runnable {
	final DynMsgActivity activity;

	LoadFacesRunnable(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FaceManager.getInstance().loadEmojis(activity.getApplicationContext());
	}
}
