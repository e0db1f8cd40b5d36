/*
 * Handler that drives voice recording in AddDynActivity: message 0 ends a recording and shows its
 * length, and message 1 is a repeating progress tick.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RecordTimerHandler extends Handler {
	final AddDynActivity activity;

    RecordTimerHandler(AddDynActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            // The length is end minus start in milliseconds, cut to whole seconds after recording
            // stops. For example, start 10000 and end 13700 give 3700, then 3, shown as 3''.
            activity.recordEndTime = System.currentTimeMillis();
            activity.audioLength = activity.recordEndTime - activity.recordStartTime;
            activity.stopVoiceRecord();
            AddDynActivity addDynActivity = activity;
            addDynActivity.audioLength = addDynActivity.audioLength / 1000L;
            AddDynActivity.markAudioAdded(activity);
            activity.audioLayout.setVisibility(View.VISIBLE);
            activity.mediaOptionsLayout.setVisibility(View.GONE);
            activity.audioLengthView.setText((new StringBuilder(String.valueOf(activity.audioLength))).append("''").toString());
            activity.refreshSubmitButton();
        } else
        if(message.what == 1)
        {
        	AddDynActivity addDynActivity2 = activity;
            addDynActivity2.elapsedSeconds = addDynActivity2.elapsedSeconds + 1;
            activity.recordProgress.setProgress(activity.elapsedSeconds);
            // Each tick adds one to elapsedSeconds and schedules itself again 500 ms later, so
            // ticks keep coming until message 1 is removed from recordHandler.
            activity.recordHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }
}
