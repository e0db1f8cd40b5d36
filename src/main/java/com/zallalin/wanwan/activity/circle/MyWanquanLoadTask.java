/*
 * Loads the user's circles in the background, then fills MyWanquanActivity's list or shows an
 * empty message. When title is non-empty, joined circles are appended after the user's own
 * circles.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.WanquanResult;

import java.util.ArrayList;

final class MyWanquanLoadTask extends AsyncTask {

	MyWanquanLoadTask(final MyWanquanActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(final Object[] params) {
		final WanquanResult result = WanquanApi.getMyWanquanList();

		return result;
	}

	protected final void onPostExecute(final Object rawResult) {
		final WanquanResult result = (WanquanResult) rawResult;
		super.onPostExecute(result);

		if (!isCancelled()) {
			activity.listView.onRefreshComplete();
			activity.loadingView.stopLoading();
			// The create button becomes clickable again once the load finishes, whatever the
			// result.
			activity.createButton.setClickable(true);

			if (result == null) {
				// On a null result the message changes only while loadingView is still visible.
				// The text is chosen by huoDong being set first, then title being non-empty, and
				// otherwise the third text.
				if (activity.loadingView.getVisibility() == View.VISIBLE) {
					if (activity.huoDong != null) {
						activity.loadingView.showEmpty("你还没有任何晚圈");
					} else if (!TextUtils.isEmpty(activity.title)) {
						activity.loadingView.showEmpty("你还没有加入任何圈子呢");
					} else {
						activity.loadingView
								.showEmpty("你还没创建晚圈，目前最多只允许创建一个");
					}
				}
			} else {
				activity.circles = result.wanquans;

				if (!TextUtils.isEmpty(activity.title)) {
					if (activity.circles == null) {
						activity.circles = new ArrayList();
					}

					if (result.joined != null) {
						activity.circles.addAll(result.joined);
					}
				}

				// Circles are shown only when the merged list is non-empty.
				if (activity.circles != null && activity.circles.size() > 0) {
					activity.loadingView.setVisibility(View.GONE);
					activity.adapter.setData(activity.circles);
				} else {
					activity.adapter.setData(new ArrayList());
					activity.loadingView.setVisibility(View.VISIBLE);
					if (activity.huoDong != null) {
						activity.loadingView.showEmpty("你还没有任何晚圈");
					} else if (!TextUtils.isEmpty(activity.title)) {
						activity.loadingView.showEmpty("你还没有加入任何圈子呢");
					} else {
						activity.loadingView
								.showEmpty("你还没创建晚圈，目前最多只允许创建一个");
					}
				}
			}
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();

		// The loading text appears only while loadingView is visible, which is the case before any
		// circles have been shown.
		if (activity.loadingView != null
				&& activity.loadingView.getVisibility() == View.VISIBLE) {
			activity.loadingView.showLoading("正在加载中...");
		}
	}

	final MyWanquanActivity activity;
}
