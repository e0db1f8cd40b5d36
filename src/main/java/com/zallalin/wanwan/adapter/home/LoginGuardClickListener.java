/*
 * Click handler that calls the adapter's circleListener.onAction, if a listener is set, once
 * CommonUtil.checkLoginOrPrompt passes for the adapter's context; otherwise the click does
 * nothing.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

final class LoginGuardClickListener implements View.OnClickListener {

	final InterestCircleAdapter circleAdapter;

	LoginGuardClickListener(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		if (CommonUtil.checkLoginOrPrompt(circleAdapter.context)) {
			if (circleAdapter.circleListener != null) {
				circleAdapter.circleListener.onAction();
			}
		}
	}

}
