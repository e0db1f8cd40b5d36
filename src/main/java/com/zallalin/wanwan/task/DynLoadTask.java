/*
 * Loads one Dyn through CommonUtil.fetchDyn on AsyncTask's background thread. It then hands the
 * result, with the index given at construction, to a DynCallback on the UI thread.
 */
package com.zallalin.wanwan.task;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.util.CommonUtil;

public final class DynLoadTask extends AsyncTask {
	/**
	 * The only constructor overwrites this initial 1.
	 */
	private int index = 1;

	public DynLoadTask(int index2) {
		index = index2;
	}

	private DynCallback listener;

	public final void setListener(DynCallback listener2) {
		listener = listener2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The argument array itself must be a String[] with at least two entries; entries 0 and 1
		// go to fetchDyn.
		String[] s = (String[]) params;
		Dyn dyn = CommonUtil.fetchDyn(s[0], s[1]);
		return dyn;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Dyn dyn = (Dyn) result;
		// With no listener set, the loaded Dyn is dropped.
		if (listener != null)
			listener.onDynLoaded(index, dyn);
	}
}
