/*
 * Runs when a voice clip finishes. It clears the adapter's playingUrl, so nothing counts as
 * playing, and stops the playing animation.
 */
package com.zallalin.wanwan.adapter;

import android.media.MediaPlayer;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final WanQuanListAdapter adapter;

    VoiceCompletionListener(WanQuanListAdapter wanQuanListAdapter) {
        adapter = wanQuanListAdapter;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        adapter.playingUrl = "";
        adapter.stopAnimation();
    }
}
