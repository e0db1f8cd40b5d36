/*
 * Runs once a voice clip is prepared. Only then does it record the clip's url as playing, and it
 * starts adapter.player rather than the player passed to the callback.
 */
package com.zallalin.wanwan.adapter;

import android.media.MediaPlayer;

final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final WanQuanListAdapter adapter;

    private final String audioUrl;

    VoicePreparedListener(WanQuanListAdapter wanQuanListAdapter, String url) {
        adapter = wanQuanListAdapter;
        audioUrl = url;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        adapter.playingUrl = audioUrl;
        adapter.player.start();
    }
}
