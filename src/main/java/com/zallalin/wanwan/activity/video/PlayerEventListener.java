/*
 * Mirrors the player's state in CommonVideoActivity by toggling its loading bar and play button.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

import com.tencent.qcload.playersdk.util.PlayerListener;

final class PlayerEventListener implements PlayerListener {

	final CommonVideoActivity activity;

	PlayerEventListener(CommonVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Exception e) {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.playButton.setVisibility(View.GONE);
	}

	// 根据播放器状态切换加载条和播放按钮
	@Override
	public final void onStateChanged(int state) {
		// States 4 and 6 show the play button and state 5 hides both views; state 1, or any other
		// value, leaves both as they are.
		switch (state) {
		case 1:
			break;

		case 2:
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.GONE);
			break;

		case 3:
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.GONE);
			break;

		case 4:
			activity.loadingBar.setVisibility(View.GONE);
			activity.playButton.setVisibility(View.VISIBLE);
			break;

		case 5:
			activity.loadingBar.setVisibility(View.GONE);
			activity.playButton.setVisibility(View.GONE);
			break;

		case 6:
			activity.loadingBar.setVisibility(View.GONE);
			activity.playButton.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
