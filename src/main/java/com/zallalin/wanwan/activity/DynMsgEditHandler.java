package com.zallalin.wanwan.activity;

import java.util.List;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.Group;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Group settings: 1 members arrived (obj: List of User), 2 the group arrived (obj: Group),
 * 3 the user left or dissolved the group (the chat closes too), 4 an action failed (obj: the
 * message), 5 a member was removed.
 */
final class DynMsgEditHandler extends Handler {
	final DynMsgEditActivity activity;

	DynMsgEditHandler(DynMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				activity.members = (List<User>) msg.obj;
				activity.memberAdapter.replaceUsers(activity.members);
				activity.memberAdapter.notifyDataSetChanged();
			}
			DynMsgEditActivity.markMembersLoaded(activity);
			// The group itself is loaded once, after the first member list.
			if (!activity.loaded) {
				activity.loaded = true;
				activity.loadGroupInfo(activity.groupId);
			}
			break;
		case 2:
			Group group = (Group) msg.obj;
			if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(group.userId)) {
				DynMsgEditActivity.markOwner(activity);
				activity.nameRow.setClickable(true);
				activity.noticeRow.setClickable(true);
				activity.memberGrid.setLongClickable(true);
				activity.dissolveButton.setText("解散群组");
			} else {
				activity.dissolveButton.setText("退出群组");
			}
			String name = TextUtils.isEmpty(activity.groupName) ? group.getGroupName() : activity.groupName;
			activity.titleView.setText(TextUtils.isEmpty(name) ? "群聊" : name);
			break;
		case 3:
			activity.setResult(11);
			activity.finish();
			break;
		case 4:
			activity.showToast((String) msg.obj);
			break;
		case 5:
			activity.refreshMembers();
			break;
		default:
			break;
		}
	}
}
