package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

/**
 * The voice is ready: it plays and its icon animates.
 */
final class TabIndexFmPreparedListener implements MediaPlayer.OnPreparedListener {

	final TabIndexFm fragment;

	TabIndexFmPreparedListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
		if (fragment.animation != null) {
			fragment.animation.start();
		}
	}
}
