/*
 * Opens a chat screen for one list entry, passing its id, name and icon as the extras "fromid",
 * "fromname" and "headurl". The adapter creates one instance for each bound row.
 */
package com.zallalin.wanwan.activity.guwen;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.bean.GuWen;
import com.zallalin.wanwan.util.CommonUtil;

final class ChatClickListener implements View.OnClickListener {
	final GuWenListAdapter adapter;
	private final GuWen guWen;
	
	ChatClickListener(GuWenListAdapter adapter, GuWen guWen) {
		this.adapter = adapter;
		this.guWen = guWen;
	}
	@Override
	public final void onClick(View view) {
		// Nothing is started unless the login check returns true.
		if (CommonUtil.checkLoginOrPrompt(this.adapter.context)) {
			Intent intent = new Intent(this.adapter.context, MsgMoreActivity.class);
			intent.putExtra("fromid", guWen.id);
			intent.putExtra("fromname", guWen.name);
			intent.putExtra("headurl", guWen.icon);
			this.adapter.context.startActivity(intent);
		}
	}
}
