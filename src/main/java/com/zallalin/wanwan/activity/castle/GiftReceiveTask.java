package com.zallalin.wanwan.activity.castle;

import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Claims the user's gift order whose id it is given (CastleApi.fetchFriendCastle: uid the user,
 * fid the gift order, as ExchangeTask does); on success the gift list is told its state changed and "领取成功!" shows.
 */
final class GiftReceiveTask extends AsyncTask<String, Void, BaseHttpResult> {
	final UseGiftDetailActivity activity;

	GiftReceiveTask(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseHttpResult doInBackground(String... params) {
		return CastleApi.fetchFriendCastle(UserUtil.currentUser.getId(), params[0]);
	}

	@Override
	protected void onPostExecute(BaseHttpResult order) {
		super.onPostExecute(order);
		if (isCancelled() || activity.isFinishing()) {
			return;
		}
		if (order == null || order.getCode() != 1000) {
			CommonUtil.showToast(activity, order != null ? order.getMessage() : "网络异常");
			return;
		}
		activity.sendBroadcast(new Intent("com.zallalin.wanwan.activity.fragment.gift.action_state_cheaged"));
		activity.giftDialog = new GiftDialog(activity);
		activity.giftDialog.showResult(5, activity.giftImage, activity.giftName);
		activity.giftDialog.findViewById(R.id.castle_reward_take).setOnClickListener(activity);
		activity.giftDialog.show();
	}
}
