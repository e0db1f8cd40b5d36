/*
 * Drives DynVideoActivity's recording timer on the handler's thread. Message 1 advances
 * elapsedSeconds and the progress bar, then queues the next tick after 500 ms. Message 0 stops
 * recording, fills the bar to maxSeconds and returns video_length as result 21. Message 2 reveals
 * the confirm button.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideoRecordHandler extends Handler {
    final DynVideoActivity dynVideoActivity;

    VideoRecordHandler(DynVideoActivity activity) {
        dynVideoActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            // stop recording and return the video length to the caller
            dynVideoActivity.stopTime = System.currentTimeMillis();
            dynVideoActivity.stopRecording();
            dynVideoActivity.videoLength = (dynVideoActivity.stopTime - dynVideoActivity.startTime);
            dynVideoActivity.confirmButton.setVisibility(View.VISIBLE);
            dynVideoActivity.progressBar.setProgress(dynVideoActivity.maxSeconds);
            Intent intent = new Intent(dynVideoActivity, AddDynActivity.class);
            intent.putExtra("video_length", dynVideoActivity.videoLength);
            dynVideoActivity.setResult(21, intent);
            dynVideoActivity.finish();
        } else if (msg.what == 1) {
            // Each tick adds one every 500 ms, so the count runs in half-seconds: ten ticks take
            // five seconds.
            dynVideoActivity.elapsedSeconds++;
            dynVideoActivity.progressBar.setProgress(dynVideoActivity.elapsedSeconds);
            dynVideoActivity.handler.sendEmptyMessageDelayed(1, 500);
        } else if (msg.what == 2) {
            dynVideoActivity.confirmButton.setVisibility(View.VISIBLE);
        }
    }
}
