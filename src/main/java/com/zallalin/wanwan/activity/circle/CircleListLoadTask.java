/*
 * Loads one page of the circle's content feed for InterestCircleHomeActivity and merges it into
 * the list. It reads and advances the activity's shared page counter. On page 1 it resets ownerId
 * and coverUrl2 and then refills them, and every later page query passes them along. Callers must
 * set page before execute, because onPreExecute checks it.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;

import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.zallalin.wanwan.bean.interest.InterestCircleResult;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

/**
 * 加载圈子动态列表
 */
final class CircleListLoadTask extends AsyncTask {

	final InterestCircleHomeActivity activity;

	CircleListLoadTask(InterestCircleHomeActivity interestCircleHomeActivity) {
		activity = interestCircleHomeActivity;
	}

	@Override
	protected Object doInBackground( Object... params ) {
		// page is sent as a string. ownerId and coverUrl2 are null on page 1, because onPreExecute
		// runs first and clears them.
		return InterestCircleApi.queryCircleDynamics(activity.circleId,
				activity.page + "", activity.ownerId, activity.coverUrl2);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.loadingView.getVisibility() == View.VISIBLE) {
			activity.loadingView.showLoading("");
		}
		if (activity.page == 1) {
			activity.ownerId = null;
			activity.coverUrl2 = null;
		}

	}

	@Override
	protected void onPostExecute(Object result) {
		InterestCircleResult res = (InterestCircleResult) result;
		super.onPostExecute(res);

		if (isCancelled())
			return;
		if (activity.page == 1) {
			// Called before the result is checked, so the pull-to-refresh header stops on failure
			// as well.
			activity.listView.onRefreshComplete();
		}
		if (res != null) {
			if (res.getCode() == 1000) {
				if (activity.loadingView.getVisibility() == View.VISIBLE) {
					activity.loadingView.hideLoading();
					activity.loadingView.setVisibility(View.GONE);
				}
				if (activity.listView.getVisibility() == View.INVISIBLE) {
					activity.listView.setVisibility(View.VISIBLE);
				}
				InterestCircleDetail detail = res.getDetail();
				List<InterestCircleContent> contents = res.getContents();
				InterestCircleHomeActivity.bindCircleDetail(activity, detail);

				if (activity.page == 1) {
					// Only the first page's result sets these two values; later pages reuse them
					// unchanged.
					activity.ownerId = res.getCursor();
					activity.coverUrl2 = res.getSubtitle();
				}
				if (contents != null && contents.size() > 0) {
					if (activity.page == 1) {
						activity.contentAdapter.setContents(contents);
					} else {
						activity.contentAdapter.addContents(contents);
					}
					// 满页说明可能还有更多数据
					if (contents.size() == 10) {
						activity.listView.setHasMore(true, "");
					} else {
						activity.listView.setHasMore(false, "");
						activity.listView.setLoadMoreEnabled(false);
					}
					// page advances only when items arrived. For example, page 1 with 10 items
					// becomes 2 and still offers more. Page 2 with 7 items appends them, turns
					// load-more off and becomes 3.
					activity.page++;
				} else {
					if (activity.page == 1) {
						activity.listView.setHasMore(false, "");
					} else {
						activity.listView.setHasMore(false, "");
					}
					// An empty page leaves page unchanged and switches load-more off.
					activity.listView.setLoadMoreEnabled(false);
				}
			} else {
				// Errors are shown only while the loading view is visible; once a success has
				// hidden it here, a failed load leaves the screen as it is.
				if (activity.loadingView.getVisibility() == View.VISIBLE) {
					activity.loadingView.hideLoading();
					activity.loadingView.showMessage(res.getMsg());
				}
			}
		} else {
			if (activity.loadingView.getVisibility() == View.VISIBLE) {
				activity.loadingView.hideLoading();
				activity.loadingView.showMessage("");
			}
		}

	}
}
