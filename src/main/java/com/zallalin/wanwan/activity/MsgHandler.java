package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.Group;

/**
 * Group chat screen: 1 reloads the stored messages, 2 a message was sent, 3 sending failed,
 * 4 the group arrived (obj: Group), 5 the group no longer exists.
 */
final class MsgHandler extends Handler {
	final DynMsgActivity activity;

	MsgHandler(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadMessages();
			break;
		case 2:
			activity.inputEdit.setText("");
			activity.loadMessages();
			break;
		case 3:
			activity.showToast("发送失败");
			break;
		case 4:
			activity.group = (Group) msg.obj;
			activity.groupName = activity.group.getGroupName();
			activity.queryId = activity.group.id;
			activity.titleText.setText(TextUtils.isEmpty(activity.groupName) ? "群聊" : activity.groupName);
			break;
		case 5:
			if (activity.confirmDialog == null || !activity.confirmDialog.isShowing()) {
				activity.confirmDialog = activity.showConfirmDialog();
			}
			break;
		default:
			break;
		}
	}
}
