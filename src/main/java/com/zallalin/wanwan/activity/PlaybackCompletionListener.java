/*
 * MediaPlayer completion listener bound to an AddDynActivity. It keeps no state of its own and
 * runs on each completion the player reports.
 */
package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AddDynActivity activity;

    PlaybackCompletionListener(AddDynActivity addDynActivity) {
        this.activity = addDynActivity;
    }

    /**
     * Hands the end of playback to AddDynActivity.stopPlayAnimation.
     */
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        activity.stopPlayAnimation();
    }
}
