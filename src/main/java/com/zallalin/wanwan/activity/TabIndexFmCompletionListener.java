package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

/**
 * The voice has played to its end: the icon stops.
 */
final class TabIndexFmCompletionListener implements MediaPlayer.OnCompletionListener {

	final TabIndexFm fragment;

	TabIndexFmCompletionListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		fragment.stopPlaying();
	}
}
