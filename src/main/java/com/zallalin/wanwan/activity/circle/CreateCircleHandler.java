/*
 * Applies CreateCircleRunnable results on the fragment's thread: code 0 reloads page 1 so the new
 * album shows, and code 1 toasts the server's message.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CreateCircleHandler extends Handler {
	
	final QuanZiFm4 fragment;
	
	CreateCircleHandler(QuanZiFm4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			String message = (String) msg.obj;
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 0) {
			fragment.loadPage(1);
		}
	}
}
