/*
 * Calls WanquanApi.requestByUserCotAndType with the captured id, name and group chat id, and
 * reports back through the adapter's handler. Code 1000 posts what 2 with the message, so
 * MsgSysHandler removes it from the list. Any other code posts what 0 with the server's message,
 * which shows as a toast.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.hyphenate.chat.EMMessage;

final class MsgSysRequestRunnable implements Runnable {
	final MsgSysAdapter adapter;
	private final String id;
	private final String name;
	private final String groupChatId;
	private final EMMessage message;

	MsgSysRequestRunnable(MsgSysAdapter adapter, String id, String name, String groupChatId, EMMessage message) {
		this.adapter = adapter;
		this.id = id;
		this.name = name;
		this.groupChatId = groupChatId;
		this.message = message;
	}

	public final void run() {
		BaseHttpResult result = WanquanApi.requestByUserCotAndType(id, name, groupChatId);
		if (result.getCode() == 1000)
			adapter.handler.sendMessage(adapter.handler.obtainMessage(2, message));
		else
			adapter.handler.sendMessage(adapter.handler.obtainMessage(0, result.getMsg()));
	}
}
