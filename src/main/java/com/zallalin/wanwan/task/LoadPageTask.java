package com.zallalin.wanwan.task;

import android.os.AsyncTask;

import com.zallalin.wanwan.util.CommonUtil;

import java.util.Map;

/**
 * Loads one page of the feed (url and the built query) off the UI thread and hands it, with the
 * task's index, to the listener.
 */
public final class LoadPageTask extends AsyncTask {
	private int index = 1;

	public LoadPageTask(int index2) {
		index = index2;
	}

	private LoadPageListener listener;

	public final void setListener(LoadPageListener listener2) {
		listener = listener2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Needs a String[] of the url and the query.
		String[] s = (String[]) params;
		return CommonUtil.fetchHomeMap(s[0], s[1]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Map<String, Object> map = (Map<String, Object>) result;
		if (listener != null)
			listener.onMapLoaded(index, map);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onStart();
	}
}
