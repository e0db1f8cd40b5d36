package com.zallalin.wanwan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * A tap on a member hides its delete button if shown, else opens the member's profile.
 */
final class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final DynMsgEditActivity activity;

	MemberItemClickListener(DynMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = (User) activity.memberAdapter.getItem(position);
		if (activity.memberAdapter.getSelectedUsers().remove(user.getId()) != null) {
			activity.memberAdapter.notifyDataSetChanged();
		} else {
			UserUtil.openOtherUser(activity, user);
		}
	}
}
