/*
 * Handles results that MsgSysAdapter's background tasks post, on the handler's thread. what 0
 * carries a String and shows it as a short toast. what 2 carries an EMMessage and removes it from
 * the adapter. what 1 carries the map built by CircleMemberCheckRunnable and opens MsgMoreActivity
 * as a group chat. Any other what value is ignored.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.hyphenate.chat.EMMessage;

import java.util.Map;

final class MsgSysHandler extends Handler {
	final MsgSysAdapter adapter;
	MsgSysHandler(MsgSysAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void handleMessage(Message message) {
		if (message.what == 0) {
			String text = (String)message.obj;
			Toast.makeText(adapter.context, text, Toast.LENGTH_SHORT).show();
		} else if (message.what == 2) {
			EMMessage emMessage = (EMMessage)message.obj;
			MsgSysAdapter.removeMessage(adapter, emMessage);
		} else if (message.what == 1) {
			Map map =  (Map)message.obj;
			Intent intent = new Intent(adapter.context, MsgMoreActivity.class);

			// These keys must match the ones CircleMemberCheckRunnable puts in the map. A missing
			// key turns into a null extra.
			intent.putExtra("fromid", (String)map.get("groupchatid"));

			intent.putExtra("fromname", (String)map.get("cotname"));

			intent.putExtra("quanziid", (String)map.get("cotid"));
			intent.putExtra("quanziUserid", (String)map.get("userid"));
			intent.putExtra("msgtype", "groupchat");
			adapter.context.startActivity(intent);
		}
	}
}
