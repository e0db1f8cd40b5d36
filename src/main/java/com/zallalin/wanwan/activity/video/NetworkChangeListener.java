/*
 * Reacts to connectivity changes for CommonVideoActivity. Disconnections are ignored and a type-0
 * connection clears the consent flag. Any other type without consent pauses the player and shows
 * the mobile-data dialog.
 */
package com.zallalin.wanwan.activity.video;

import com.zallalin.wanwan.util.StateListener;

final class NetworkChangeListener implements StateListener {

	final CommonVideoActivity activity;

	NetworkChangeListener(CommonVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(boolean connected, int networkType) {
		if (connected) {
			if (networkType == 0 || activity.mobileDataAllowed) {
				if (networkType == 0) {
					activity.mobileDataAllowed = false;
				}
			} else {
				if (activity.player != null) {
					activity.player.pause();
				}
				activity.showMobileDataDialog();
			}
		}
	}
}
