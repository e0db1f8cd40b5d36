/*
 * Handles the hide and show messages that VideoPlayView posts, and changes the toolbar only when
 * the top bar is enabled. On show, the play button stays hidden while the loading bar is visible,
 * so the show message does not place it over the spinner.
 */
package com.zallalin.wanwan.view.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ControlsHandler extends Handler {
	final VideoPlayView player;

	ControlsHandler(VideoPlayView videoPlayer) {
		super();
		player = videoPlayer;
	}

	public final void handleMessage(Message message) {
		int i = message.what;
		if (VideoPlayView.MSG_HIDE_CONTROLS == i) {
			if (player.topBarEnabled) {
				player.toolbar.setVisibility(View.GONE);
			}
			player.controlPanel.setVisibility(View.GONE);
			player.playButton.setVisibility(View.GONE);
		} else if (VideoPlayView.MSG_SHOW_CONTROLS == i) {
			if (player.topBarEnabled) {
				player.toolbar.setVisibility(View.VISIBLE);
			}
			player.controlPanel.setVisibility(View.VISIBLE);
			if (player.loadingBar.getVisibility() != View.VISIBLE)
				player.playButton.setVisibility(View.VISIBLE);
		}
	}
}
