/*
 * Drives press-and-hold voice recording inside a dialog. Pressing stores the start time and starts
 * recording. Releasing stores the end time, stops recording, and then either rejects a take
 * shorter than one second or closes the dialog and shows the clip on the activity. Every touch
 * event is consumed.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

final class VoiceRecordTouchListener implements View.OnTouchListener {
	final AddDynActivity activity;
	private final AlertDialog dialog;
	private final TextView statusView;

	VoiceRecordTouchListener(AddDynActivity activity, TextView displayView,
			AlertDialog dialog) {
		this.activity = activity;
		this.statusView = displayView;
		this.dialog = dialog;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.recordStartTime = System.currentTimeMillis();
			statusView.setText("请说话");
			activity.startVoiceRecord();
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.recordEndTime = System.currentTimeMillis();
			activity.audioLength = (activity.recordEndTime - activity.recordStartTime);
			activity.stopVoiceRecord();
			// A hold of 999 ms or less is rejected. The status text is reset, a toast is shown,
			// deleteFile is called on photoDir, and the progress bar returns to 0.
			if (activity.recordEndTime - activity.recordStartTime < 1000L) {
				statusView.setText("长按录制");
				Toast.makeText(activity, "录制时间太短", Toast.LENGTH_SHORT).show();
				CommonUtil.deleteFile(activity, Constant.photoDir, false);
				activity.recordProgress.setProgress(0);
			} else {
				dialog.cancel();
				// Milliseconds are truncated to whole seconds, so a 2750 ms hold is shown as 2''.
				activity.audioLength = (activity.audioLength / 1000L);
				activity.audioLayout.setVisibility(View.VISIBLE);
				activity.mediaOptionsLayout.setVisibility(View.GONE);
				activity.audioLengthView.setText(new StringBuilder(String
						.valueOf(activity.audioLength)).append("''")
						.toString());
				AddDynActivity.markAudioAdded(activity);
				activity.refreshSubmitButton();
			}
			return true;
		}
		return true;
	}
}
