/*
 * Once the MediaPlayer is prepared, hides the progress bar and info text and scales the video to
 * fill the screen in one dimension while keeping its aspect ratio. It then centers the SurfaceView
 * at that size and starts playback. The computed size is stored on the activity as videoWidth and
 * videoHeight.
 */
package com.zallalin.wanwan.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final DynVideoPlayActivity dynVideoPlayActivity;

    VideoPreparedListener(DynVideoPlayActivity activity) {
        dynVideoPlayActivity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        dynVideoPlayActivity.progressBar.setVisibility(View.GONE);
        dynVideoPlayActivity.infoText.setVisibility(View.GONE);
        int ww = mp.getVideoWidth();
        int hh = mp.getVideoHeight();
        // fit the video into the screen keeping its aspect ratio
        if ((((double) dynVideoPlayActivity.screenHeight + 0.0) / dynVideoPlayActivity.screenWidth) >
                (((double) hh + 0.0) / ww)) {
            // For example, a 1080x1920 screen (ratio 1.78) and a 640x480 video (ratio 0.75) take
            // this branch, giving 1080 wide and 1080/640*480 = 810 high.
            dynVideoPlayActivity.videoWidth = dynVideoPlayActivity.screenWidth;
            dynVideoPlayActivity.videoHeight = (int) (((double) dynVideoPlayActivity.screenWidth + 0.0) / ww * hh);
        } else {
            dynVideoPlayActivity.videoHeight = dynVideoPlayActivity.screenHeight;
            dynVideoPlayActivity.videoWidth = (int) (((double) dynVideoPlayActivity.screenHeight + 0.0) / hh * ww);
        }
        System.out.println("wwww=" + ww + "hhhhhh=" + hh);
        if (dynVideoPlayActivity.surfaceView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dynVideoPlayActivity.videoWidth, dynVideoPlayActivity.videoHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            dynVideoPlayActivity.surfaceView.setLayoutParams(params);
        }
        // Playback starts even when surfaceView is null and no layout change was applied.
        mp.start();
    }
}
