/*
 * One progress tick on the handler's thread: refreshes the time labels, then the seek bar.
 */
package com.zallalin.wanwan.view.video;

final class ProgressRunnable implements Runnable {
	final ProgressTask task;

	ProgressRunnable(ProgressTask progressTask) {
		super();
		task = progressTask;
	}

	public final void run() {
		task.player.updateTimeLabels();
		task.player.updateProgress();
	}
}
