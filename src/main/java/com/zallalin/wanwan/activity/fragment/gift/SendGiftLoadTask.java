/*
 * Fetches one page through CastleApi off the main thread and hands its gifts to the adapter,
 * appending them for any page after the first. pageIndex then records that page, so the next
 * pull-up asks for the one after it.
 */
package com.zallalin.wanwan.activity.fragment.gift;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.castle.CastleResult;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads one page of the gifts of the fragment's type (CastleApi.fetchCastleGifts); page 1
 * replaces the list, later pages are appended.
 */
final class SendGiftLoadTask extends AsyncTask<Void, Void, CastleResult> {
	final SendGiftFragment fragment;
	final int page;

	SendGiftLoadTask(SendGiftFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	protected CastleResult doInBackground(Void... params) {
		// With no logged-in user the request is still sent, with an empty user id.
		String userId = UserUtil.currentUser != null ? UserUtil.currentUser.getId() : "";
		return CastleApi.fetchCastleGifts(userId, String.valueOf(fragment.giftType), String.valueOf(page));
	}

	@Override
	protected void onPostExecute(CastleResult result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		// A null result or gift list only stops the spinners, and the list and pageIndex stay
		// unchanged.
		if (result == null || result.getGifts() == null) {
			return;
		}
		fragment.adapter.setGifts(result.getGifts(), page > 1);
		fragment.pageIndex = page;
	}
}
