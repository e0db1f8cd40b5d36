/*
 * Receives the message that UserFetchTask posts once a user is cached, and asks DynMsgAdapter to
 * load that user's avatar into the holder carried in the message.
 */
package com.zallalin.wanwan.adapter;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class DynMsgHandler extends Handler
{
	final DynMsgAdapter adapter;

	DynMsgHandler(DynMsgAdapter dynMsgAdapter)
	{
		super();
		adapter = dynMsgAdapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg)
	{
		// Only what 0 is handled; its obj must be the map with "userid" and "holder" keys that
		// UserFetchTask builds.
		if (msg.what != 0) {
			return;
		}
		Map<String, Object> map = (Map<String, Object>) msg.obj;
		String userId = (String) map.get("userid");
		DynMsgViewHolder holder = (DynMsgViewHolder) map.get("holder");
		adapter.loadAvatar(userId, holder);
	}
}
