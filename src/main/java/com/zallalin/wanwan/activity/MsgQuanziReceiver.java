/*
 * Broadcast receiver that passes the "quanziid" and "isdisturb" string extras of each intent to
 * the message adapter's setDisturb. A null intent is ignored, while a missing extra is passed on
 * as null.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgQuanziReceiver extends BroadcastReceiver {
	
	final TabMsgFm fragment;
	
	MsgQuanziReceiver(TabMsgFm fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null) {
			String quanziId = intent.getStringExtra("quanziid");
			String isDisturb = intent.getStringExtra("isdisturb");
			fragment.adapter.setDisturb(quanziId, isDisturb);
		}
	}
}
