package com.zallalin.wanwan.task;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.bean.User;

import java.util.List;

/**
 * Loads a list of users (url and the built query) off the UI thread and hands it, with the
 * task's index, to the callback.
 */
public final class UserListTask extends AsyncTask {
	private int index = 1;

	public UserListTask(int index2) {
		index = index2;
	}

	private SelectCallback callback;

	public final void setCallback(SelectCallback callback2) {
		callback = callback2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Needs a String[] of the url and the query.
		String[] s = (String[]) params;
		return HuoDongApi.getUserList(s[0], s[1]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<User> users = (List<User>) result;
		if (callback != null)
			callback.onUsersLoaded(index, users);
	}
}
