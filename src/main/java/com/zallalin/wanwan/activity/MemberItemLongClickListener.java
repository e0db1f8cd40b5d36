/*
 * Lets the group owner mark another member for deletion with a long press. The member's id and
 * name go into the adapter's selected map, which shows that member's delete button, and the press
 * is consumed.
 */
package com.zallalin.wanwan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * The owner's long press on another member shows that member's delete button.
 */
final class MemberItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final DynMsgEditActivity activity;

	MemberItemLongClickListener(DynMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.isOwner) {
			return false;
		}
		User user = (User) activity.memberAdapter.getItem(position);
		// The owner's own entry is never marked; returning false leaves the press unconsumed.
		if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(user.getId())) {
			return false;
		}
		activity.memberAdapter.getSelectedUsers().put(user.getId(), user.getName());
		activity.memberAdapter.notifyDataSetChanged();
		return true;
	}
}
