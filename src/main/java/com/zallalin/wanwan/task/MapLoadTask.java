/*
 * Fetches a map through CommonUtil.fetchHomeMap off the UI thread. It calls the listener's onStart
 * first and onMapLoaded with the task's index after; a task built with index 3 starts its fetch
 * half a second late.
 */
package com.zallalin.wanwan.task;

import android.os.AsyncTask;

import com.zallalin.wanwan.util.CommonUtil;

import java.util.Map;

public final class MapLoadTask extends AsyncTask {
	private int index = 1;

	public MapLoadTask(int index2) {
		index = index2;
	}

	private Map<String, Object> fetchMap(String... params) {
		try {
			// index 3 waits briefly before loading
			if(index == 3) {
				new Thread();
				Thread.sleep(500);
			}
		} catch (Exception e) {
		}
		// An interrupted sleep is ignored and the fetch still runs; params needs at least two
		// entries.
		return CommonUtil.fetchHomeMap(params[0], params[1]);
	}

	private MapCallback listener;

	public final void setListener(MapCallback listener2) {
		listener = listener2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		 // The argument array itself must be a String[] for this cast to succeed.
		 return fetchMap((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Map<String, Object> map = (Map<String, Object>) (result);
		if (listener != null)
			listener.onMapLoaded(index, map);
	}

	@Override
	protected final void onPreExecute() {
		// onPreExecute runs before doInBackground, so setListener must be called before execute
		// for onStart to fire.
		super.onPreExecute();
		if (listener != null)
			listener.onStart();
	}
}
