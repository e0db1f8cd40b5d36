/*
 * Click handler that starts ZallalinEditUserLabelsActivity from the adapter's context, but only
 * when all three captured labels are empty and the row's user is the logged-in user.
 */
package com.zallalin.wanwan.adapter.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.ZallalinEditUserLabelsActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class EditLabelsClickListener implements View.OnClickListener {

	private final String firstLabel;
	private final String secondLabel;
	private final String thirdLabel;
	private final User user;
	final InterestCircleAdapter circleAdapter;

	EditLabelsClickListener(InterestCircleAdapter adapter,
			String l1,
			String l2,
			String l3,
			User u
			) {
		firstLabel = l1;
		secondLabel = l2;
		thirdLabel = l3;
		user = u;
		circleAdapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// UserUtil.currentUser is checked for null before its id is read, but the row's user and
		// its id must not be null, because equals is called on them. A click on a row whose labels
		// are filled in, or on another user's row, does nothing.
		if (TextUtils.isEmpty(firstLabel) && TextUtils.isEmpty(secondLabel)
				&& TextUtils.isEmpty(thirdLabel)
				&& UserUtil.currentUser != null
				&& user.getId().equals(UserUtil.currentUser.getId())) {
			Intent intent = new Intent();
			intent.setClass(circleAdapter.context,
					ZallalinEditUserLabelsActivity.class);
			circleAdapter.context.startActivity(intent);
		}
	}
}
