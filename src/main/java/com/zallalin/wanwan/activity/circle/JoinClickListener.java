/*
 * Click handler for a row's join button: it checks that a user is logged in and then starts the
 * join request for that row's circle.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;

import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.util.CommonUtil;

final class JoinClickListener implements View.OnClickListener {

	JoinClickListener(CircleDetailAdapter circleDetailAdapter,
			InterestCircleDetail interestCircleDetail) {
		adapter = circleDetailAdapter;
		detail = interestCircleDetail;
	}

	@Override
	public final void onClick(View view) {
		// If the check fails, no request is made.
		if (CommonUtil.checkLoginOrPrompt(adapter.context)) {
			InterestAllCircleActivity.startJoinThread(adapter.activity, detail);
		}
	}

	private final InterestCircleDetail detail;
	final CircleDetailAdapter adapter;
}
