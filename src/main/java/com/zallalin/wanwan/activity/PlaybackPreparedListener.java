/*
 * Starts AddDynActivity's mediaPlayer once preparation finishes, since a MediaPlayer may only
 * start after it has been prepared.
 */
package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
	final AddDynActivity activity;

    PlaybackPreparedListener(AddDynActivity activity) {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mediaplayer)
    {
        activity.mediaPlayer.start();
    }
}
