/*
 * Background thread that fetches one page of users through InterestCircleApi.queryFansList,
 * passing the page number as a string, and sends the list to the adapter's handler as a Message
 * with what set to 1.
 */
package com.zallalin.wanwan.adapter.home;

import android.os.Message;

import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.User;

import java.util.List;

import org.json.JSONException;

final class UserLoadThread extends Thread {
	private int page = 1;
	final InterestCircleAdapter circleAdapter;

	public UserLoadThread(InterestCircleAdapter adapter, int i) {
		super();
		circleAdapter = adapter;
		this.page = i;
	}

	@Override
	public final void run() {
		super.run();
		List<User> users = null;
		try {
			users = InterestCircleApi.queryFansList(page + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException or a null result sends no message, so the handler gets no signal for
		// that page.
		if (users != null) {
			Message message = new Message();
			message.what = 1;
			message.obj = users;
			circleAdapter.handler.sendMessage(message);
		}
	}
}
