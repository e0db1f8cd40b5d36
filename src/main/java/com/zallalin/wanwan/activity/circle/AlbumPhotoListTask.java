/*
 * Loads one page of album photos in the background and merges it into the album grid. Page 1
 * replaces the adapter's photos and later pages append to them. A page of 20 or more photos
 * enables pulling from the end to fetch the next page.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class AlbumPhotoListTask extends AsyncTask {

	public AlbumPhotoListTask(final QuanZiAblumActivity activity,
			final int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	/**
	 * Expects params to be a String array holding the id first and the page number second.
	 */
	protected final Object doInBackground(final Object[] params) {
		final String[] p = (String[]) params;
		final String id = p[0];
		final String pageNo = p[1];
		final List photos = WanquanApi.getAlbumPhotos(id, pageNo);

		return photos;
	}

	protected final void onPostExecute(final Object rawResult) {
		final List result = (List) rawResult;
		super.onPostExecute(result);
		// Clearing needRefresh stops local slots from getting the failure text on their next bind.
		activity.needRefresh = false;
		activity.listView.onRefreshComplete();
		if (pageIndex == 1 && (result == null || result.size() == 0)) {
			activity.countText.setVisibility(View.VISIBLE);
		} else {
			activity.countText.setVisibility(View.GONE);
		}

		if (result != null) {
			// The page counter advances only on a non-null result, so a failed load retries the
			// same page.
			activity.pageNo++;

			if (result.size() >= 20) {
				activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				activity.listView
						.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			if (pageIndex == 1) {
				activity.albumAdapter.replacePhotos(result);
			} else {
				activity.albumAdapter.addPhotos(result);
			}
		}
	}

	private int pageIndex;
	final QuanZiAblumActivity activity;
}
