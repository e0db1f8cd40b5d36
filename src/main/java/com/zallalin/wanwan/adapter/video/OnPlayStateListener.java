/*
 * Receives a row position and a flag; WanWanLiveAdapter passes the playing row and its fullscreen
 * state.
 */
package com.zallalin.wanwan.adapter.video;

public interface OnPlayStateListener {

    void onPlayStateChanged(int position, boolean isPlaying);
}
