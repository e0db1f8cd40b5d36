/*
 * Reject button for a join-request message. On click it passes the message, key and user id to
 * MsgSysAdapter.replyJoinRequest with reply code "2".
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class MsgRejectClickListener implements View.OnClickListener {
	final MsgSysAdapter adapter;
	private final EMMessage message;
	private final String key;
	private final String name;
	private final String userId;
	private final String extra;
	MsgRejectClickListener(MsgSysAdapter adapter, EMMessage message, String key, String name, String userId, String extra) {
		this.adapter = adapter;
		this.message = message;
		this.key = key;
		this.name = name;
		this.userId = userId;
		this.extra = extra;
	}

	public final void onClick(View view) {
		// "2" means reject. MsgAcceptClickListener makes the same call with "1".
		MsgSysAdapter.replyJoinRequest(adapter, message, key, userId, "2");
	}
}
