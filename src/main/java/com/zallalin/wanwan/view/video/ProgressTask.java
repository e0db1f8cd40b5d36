/*
 * Runs on the Timer thread and posts each tick to the view's uiHandler, so the views are touched
 * only on that handler's thread.
 */
package com.zallalin.wanwan.view.video;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {
	final VideoPlayView player;

	ProgressTask(VideoPlayView videoPlayer) {
		super();
		player = videoPlayer;
	}

	public final void run() {
		player.uiHandler.post(new ProgressRunnable(this));
	}
}
