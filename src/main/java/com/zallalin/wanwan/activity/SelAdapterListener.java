/*
 * Relays row events from the applicant list to DynUserSelActivity. Each check toggle updates the
 * adapter's selected-user map, then rebuilds the activity's comma-joined id string and the button
 * and select-all states from that map.
 */
package com.zallalin.wanwan.activity;

import java.util.Map;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.DynUserSelListener;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * A row's avatar opens that user's profile; its check box adds or removes the user from the
 * selection, and the invite and notify buttons follow whether anyone is selected.
 */
final class SelAdapterListener implements DynUserSelListener {
	final DynUserSelActivity activity;

	SelAdapterListener(DynUserSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadOtherUserInfo(User user) {
		UserUtil.openOtherUser(activity, user);
	}

	@Override
	public final void changeUserChecked(User user) {
		Map<String, String> selected = activity.adapter.getSelectedUsers();
		// A null return from remove means the id was not selected, so the user is added; a single
		// lookup toggles both ways.
		if (selected.remove(user.getId()) == null) {
			selected.put(user.getId(), user.getName());
		}
		activity.adapter.notifyDataSetChanged();
		// Ids are rebuilt from every key in the map, skipping null or empty ones, so keys "a" and
		// "b" give "a,b".
		StringBuilder ids = new StringBuilder();
		for (String key : selected.keySet()) {
			if (key != null && !"".equals(key)) {
				ids.append(ids.length() == 0 ? "" : ",").append(key);
			}
		}
		activity.selectedIds = ids.toString();
		boolean any = ids.length() > 0;
		activity.inviteButton.setClickable(any);
		activity.sendButton.setClickable(any);
		activity.inviteButton.setBackgroundResource(any ? R.drawable.img_invite : R.drawable.img_invite_disable);
		activity.sendButton.setBackgroundResource(any ? R.drawable.img_send : R.drawable.img_send_disable);
		// Select-all is checked only when something is selected and all rows are: 3 selected of 3
		// rows checks it, 2 of 3 clears it.
		activity.selectAllBox.setChecked(any && selected.size() == activity.adapter.getCount());
	}
}
