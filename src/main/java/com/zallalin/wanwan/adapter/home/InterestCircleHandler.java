/*
 * Drives the refresh of InterestCircleAdapter's user list on the handler's thread. Message 0
 * starts a UserLoadThread for the adapter's current pageIndex. Message 1 stops the loading
 * animation, restores the avatar image, hands the list in msg.obj to setFirstContentUsers and
 * redraws the adapter.
 */
package com.zallalin.wanwan.adapter.home;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class InterestCircleHandler extends Handler {

	final InterestCircleAdapter adapter;

	InterestCircleHandler(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			new UserLoadThread(adapter, adapter.pageIndex).start();
		} else if (msg.what == 1) {

			if (adapter.loadingAnimation != null
					&& adapter.loadingAnimation.isRunning()) {
				adapter.loadingAnimation.stop();// 干掉动画
			}

			adapter.avatarView.setImageResource(2130838233);
			// Clearing the background removes the animation drawable that
			// InterestCircleRefreshListener placed there.
			adapter.avatarView.setBackgroundDrawable(null);

			List users = (List) msg.obj;
			adapter.setFirstContentUsers(users);
			adapter.notifyDataSetChanged();

		}
	}
}
