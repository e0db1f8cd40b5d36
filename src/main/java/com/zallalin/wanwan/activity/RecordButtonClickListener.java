/*
 * Toggles video recording in DynVideoActivity. The first click stamps startTime and starts
 * recording, and a click while recording stamps stopTime, stops and measures the length. Clips
 * shorter than one second are deleted and the progress bar resets. Longer clips return to the
 * caller as result 21 with video_length in milliseconds, and the activity finishes.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class RecordButtonClickListener implements View.OnClickListener {
    final DynVideoActivity dynVideoActivity;

    RecordButtonClickListener(DynVideoActivity activity) {
        dynVideoActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (dynVideoActivity.recording) {
            dynVideoActivity.stopTime = System.currentTimeMillis();
            dynVideoActivity.stopRecording();
            dynVideoActivity.videoLength = (dynVideoActivity.stopTime - dynVideoActivity.startTime);
            // For example, a 999 ms clip is rejected and a 1000 ms clip is kept.
            if (dynVideoActivity.videoLength < 1000L) {
                Toast.makeText(dynVideoActivity, "录制时间太短", Toast.LENGTH_SHORT).show();
                CommonUtil.deleteFile(dynVideoActivity, Constant.photoDir, false);
                dynVideoActivity.confirmButton.setVisibility(View.GONE);
                dynVideoActivity.progressBar.setProgress(0);
            } else {
                dynVideoActivity.confirmButton.setVisibility(View.VISIBLE);
                Intent intent = new Intent(dynVideoActivity, AddDynActivity.class);
                intent.putExtra("video_length", dynVideoActivity.videoLength);
                dynVideoActivity.setResult(21, intent);
                dynVideoActivity.finish();
            }
        } else {
            dynVideoActivity.startTime = System.currentTimeMillis();
            dynVideoActivity.startRecording();
        }
    }
}
