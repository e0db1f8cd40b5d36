/*
 * Fetches one page of albums off the UI thread and then updates the fragment's list state. The
 * first two execute arguments are passed as Strings to WanquanApi.getAlbumList. A refresh value of
 * 1 ends pull-to-refresh and replaces the adapter's data; any other value ends load-more and
 * appends.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.WanquanAlbum;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

final class CircleAlbumLoadTask extends AsyncTask  {
	
	final QuanZiFm4 fragment;
	private int refresh;
	
	public CircleAlbumLoadTask(QuanZiFm4 fragment, int refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] args = (String[]) params;
		
		return WanquanApi.getAlbumList(args[0], args[1]);
	}

	@Override
	protected final void onPostExecute(Object res) {
		List<WanquanAlbum> albums = (List<WanquanAlbum>) res;
		super.onPostExecute(albums);
		
		if (refresh == 1) {
			fragment.listView.stopRefresh();
		} else {
			fragment.listView.stopLoadMore();
		}
		
		// The empty-state text shows only on page 1, with no albums, for a viewer who is not the
		// circle's owner; the owner still sees the add cell.
		if (fragment.page == 1 && (albums == null || albums.size() == 0)
				&& (UserUtil.currentUser == null || !UserUtil.currentUser.getUserId().equals(fragment.quanziUserId))) {
			fragment.loadingView.setVisibility(View.VISIBLE);
			fragment.loadingView.stopLoading();
			fragment.loadingView.showText("该圈子暂无相册");
		} else {
			fragment.loadingView.stopLoading();
			fragment.loadingView.setVisibility(View.GONE);
		}
		
		if (albums != null) {
			// page advances only on a non-null result, so a failed load asks for the same page
			// next time.
			fragment.page++;
			
			// A full page of 20 or more may have more behind it, so load-more stays on.
			if (albums.size() >= 20) {
				fragment.listView.setLoadMoreEnabled(true);
			} else {
				fragment.listView.setLoadMoreEnabled(false);
			}
			
			if (refresh == 1) {
				fragment.adapter.replaceAlbums(albums);
			} else {
				fragment.adapter.appendAlbums(albums);
			}
		}
	}
	
}
