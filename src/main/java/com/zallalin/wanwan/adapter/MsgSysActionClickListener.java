/*
 * On click, passes the captured circle id, name, group chat id and user id to
 * MsgSysAdapter.openJoinedGroup. It keeps no state beyond those values.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

final class MsgSysActionClickListener implements View.OnClickListener {
	final MsgSysAdapter adapter;
	private final String id;
	private final String name;
	private final String groupChatId;
	private final String userId;
	MsgSysActionClickListener(MsgSysAdapter adapter, String id, String name, String groupChatId, String userId) {
		this.adapter = adapter;
		this.id = id;
		this.name = name;
		this.groupChatId = groupChatId;
		this.userId = userId;
	}

	public final void onClick(View view) {
		MsgSysAdapter.openJoinedGroup(adapter, id, name, groupChatId, userId);
	}

}
