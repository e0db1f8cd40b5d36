/*
 * Fetches the users who liked a product and shows the like count and user list on
 * BarChooseDetailActivity. The product id is the first String in the execute params; the other two
 * API arguments are fixed.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.shop.UserLikeResult;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class BarLikeCountTask extends AsyncTask {

	final BarChooseDetailActivity activity;

	BarLikeCountTask(BarChooseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params must be a String[], or this cast fails on the background thread.
		String productId = ((String[]) params)[0];
		return ShopApi.getLikeUsers(productId, "1", "7");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		UserLikeResult result = (UserLikeResult) obj;
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		// With a null result or any code other than 1000, these defaults apply: the count reads
		// "0" and showLikeUsers receives null.
		String count = "0";
		List<User> likeUsers = null;
		if (result != null && result.getCode() == 1000) {
			count = result.getLikeCount();
			likeUsers = result.getUsers();
		}
		activity.likeCount.setText(count);
		BarChooseDetailActivity.showLikeUsers(activity, likeUsers);
	}

}
