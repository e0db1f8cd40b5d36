package com.zallalin.wanwan.activity.castle;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallalin.wanwan.adapter.castle.CastleAdapter;
import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.castle.CastleResult;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads the castle's gift list, box count and pictures once, when the screen is created.
 */
final class CastleLoadTask extends AsyncTask<Void, Void, CastleResult> {
	final MyGiftCastleActivity activity;

	CastleLoadTask(MyGiftCastleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CastleResult doInBackground(Void... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		return CastleApi.fetchCastleGifts(UserUtil.currentUser.getId(), "0", "1");
	}

	@Override
	protected void onPostExecute(CastleResult result) {
		super.onPostExecute(result);
		if (isCancelled() || result == null) {
			return;
		}
		// CastleApi keeps the box count, large picture and small picture in the result code,
		// message and tip.
		activity.boxCount = result.getResultCode();
		activity.headerCountView.setText(String.valueOf(activity.boxCount));
		activity.balanceView.setText(String.valueOf(activity.boxCount));
		if (!TextUtils.isEmpty(result.getMessage())) {
			activity.thumbLoader.displayImage(result.getMessage(), activity.avatarView);
		}
		if (!TextUtils.isEmpty(result.getTip())) {
			activity.thumbLoader.displayImage(result.getTip(), activity.headerImageView);
		}
		activity.adapter = new CastleAdapter(activity);
		activity.adapter.setListener(activity);
		if (result.getGifts() != null) {
			activity.adapter.addGifts(result.getGifts());
		}
		activity.giftList.setAdapter(activity.adapter);
	}
}
