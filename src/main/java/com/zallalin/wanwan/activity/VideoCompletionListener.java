/*
 * When playback finishes, releases the MediaPlayer, so that player cannot be restarted afterward;
 * a null player is ignored.
 */
package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final DynVideoPlayActivity dynVideoPlayActivity;

    VideoCompletionListener(DynVideoPlayActivity activity) {
        dynVideoPlayActivity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            mp.release();
        }
    }
}
