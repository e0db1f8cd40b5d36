/*
 * Starts a refresh of the next user page. It advances pageIndex, swaps the avatar for an animated
 * background, and after 720 ms posts message 0 so InterestCircleHandler starts the load.
 */
package com.zallalin.wanwan.adapter.home;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.View.OnClickListener;

final class InterestCircleRefreshListener implements OnClickListener {

	final InterestCircleAdapter adapter;

	InterestCircleRefreshListener(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.pageIndex++;

		adapter.avatarView.setImageDrawable(null);
		adapter.avatarView.setBackgroundResource(2130968588);
		adapter.loadingAnimation = (AnimationDrawable) adapter.avatarView
				.getBackground();
		adapter.loadingAnimation.start();
		adapter.handler.sendEmptyMessageDelayed(0, 720);
	}
}
