/*
 * A LinearLayout holding one text button built in code. A click starts a follow request only when
 * a friend is set and CommonUtil.checkLoginOrPrompt passes; it then executes a FollowTask that
 * gets this view and the friend's user id as a string.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * A friend with a follow button: tapping it follows the friend through FollowTask.
 */
public class FocusFansView extends LinearLayout implements View.OnClickListener {

	TextView followButton;
	FollowStateListener followStateListener;
	Friend friend;
	private FollowTask followTask;

	public FocusFansView(Context context) {
		this(context, null);
	}

	public FocusFansView(Context context, AttributeSet attrs) {
		super(context, attrs);
		followButton = new TextView(context);
		followButton.setText("关注");
		followButton.setOnClickListener(this);
		addView(followButton);
	}

	final void showMessage(String message) {
		CommonUtil.showToast(getContext(), message);
	}

	@Override
	public void onClick(View v) {
		if (friend != null && CommonUtil.checkLoginOrPrompt(getContext())) {
			// Each accepted click creates and runs a new task and replaces the stored reference,
			// so repeated taps can start several tasks.
			followTask = new FollowTask(this, String.valueOf(friend.getUserId()));
			followTask.execute();
		}
	}
}
