package com.zallalin.wanwan.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zallalin.wanwan.R;

/**
 * Touching the message list closes the keyboard and the emoji panel; the list still scrolls.
 */
final class ListTouchListener implements View.OnTouchListener {
	final DynMsgActivity activity;

	ListTouchListener(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
			activity.facePanel.setVisibility(View.GONE);
			activity.emojiButton.setImageResource(R.drawable.ic_emoji);
		}
		return false;
	}
}
