/*
 * AsyncTask that loads one page of addresses in the background. On the UI thread it stops the
 * refresh indicator for page 1 or the load-more indicator otherwise, then either replaces the
 * AtPositionActivity list (page 1) or appends to it.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

public final class PositionSearchTask extends AsyncTask {
	final AtPositionActivity activity;
	private int pageNo = 1;
	private  int pageSize; 
	public PositionSearchTask(AtPositionActivity activity, int pageNo, int pageSize) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Params must be a String[] with at least two values. The first two values and pageSize go
		// to fetchAddressList, while pageNo only decides how the result is shown.
		String[] parmArray = (String[]) params;
		return CommonUtil.fetchAddressList(parmArray[0], parmArray[1], pageSize);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List addresses = (List) result;
		if (this.pageNo == 1) {
			this.activity.listView.stopRefresh();
		} else {
			this.activity.listView.stopLoadMore();
		}
		if (addresses != null) {
			// Load-more stays enabled only when a page returned at least 20 items, so 20 keeps it
			// on and 7 turns it off; a null result leaves both the setting and the list unchanged.
			if (addresses.size() >= 20) {
				this.activity.listView.setLoadMoreEnabled(true);
			}else {
				this.activity.listView.setLoadMoreEnabled(false);
			}
			if (this.pageNo == 1) {
				this.activity.adapter.setItems(addresses);
				this.activity.adapter.notifyDataSetChanged();
			}else {
				this.activity.adapter.appendItems(addresses);
				this.activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
