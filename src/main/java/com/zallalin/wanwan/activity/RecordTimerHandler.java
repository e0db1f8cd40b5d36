package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RecordTimerHandler extends Handler {
	final AddDynActivity activity;

    RecordTimerHandler(AddDynActivity activity) {
        this.activity = activity;
    }

    /**
     * 0 ends the recording. 1 is a progress tick that reposts itself every 500 ms, so each
     * progress step is half a second.
     */
    public final void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            activity.endTime = System.currentTimeMillis();
            // Duration is measured in milliseconds and then truncated to whole seconds. For
            // example, 4750 ms is shown as 4''.
            activity.recordDuration = activity.endTime - activity.startTime;
            activity.stopRecord();
            activity.recordTimer.cancel();
            AddDynActivity addDynActivity = activity;
            addDynActivity.recordDuration = addDynActivity.recordDuration / 1000L;
            AddDynActivity.showRecordedState(activity);
            activity.playbackLayout.setVisibility(View.VISIBLE);
            activity.recordLayout.setVisibility(View.GONE);
            activity.durationText.setText((new StringBuilder(String.valueOf(activity.recordDuration))).append("''").toString());
            activity.refreshSendButton();
        } else
        if(message.what == 1)
        {
        	AddDynActivity addDynActivity2 = activity;
            addDynActivity2.elapsedSeconds = addDynActivity2.elapsedSeconds + 1;
            activity.recordProgress.setProgress(activity.elapsedSeconds);
            activity.timerHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }
}
