package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

/**
 * Starts the voice once the player is prepared.
 */
final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
	final DynUserOrgActivity activity;

	VoicePreparedListener(DynUserOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
