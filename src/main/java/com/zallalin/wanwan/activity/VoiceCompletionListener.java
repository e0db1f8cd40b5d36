package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

/**
 * The voice ended: the play icon returns to its resting state.
 */
final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final DynUserOrgActivity activity;

	VoiceCompletionListener(DynUserOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		activity.stopPlaying();
	}
}
