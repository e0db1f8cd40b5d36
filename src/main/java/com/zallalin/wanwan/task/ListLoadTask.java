/*
 * Loads a UserZan list through CommonUtil.fetchUserZanList off the UI thread. It then hands the
 * list, with the construction index, to a UserZanCallback on the UI thread.
 */
package com.zallalin.wanwan.task;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.UserZan;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public final class ListLoadTask extends AsyncTask {
	/**
	 * The only constructor overwrites this initial 1.
	 */
	private int index = 1;

	public ListLoadTask(int index2) {
		index = index2;
	}

	private UserZanCallback listener;

	public final void setListener(UserZanCallback listener2) {
		listener = listener2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The argument array itself must be a String[] with at least two entries; entries 0 and 1
		// go to fetchUserZanList.
		String[] s = (String[]) params;
		List<UserZan> ucl = CommonUtil.fetchUserZanList(s[0], s[1]);
		return ucl;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The cast is unchecked, so its element type is only as right as what fetchUserZanList
		// returned.
		List<UserZan> list = (List<UserZan>) result;
		// With no listener set, the list is dropped.
		if (listener != null)
			listener.onUserZanListLoaded(index, list);
	}
}
