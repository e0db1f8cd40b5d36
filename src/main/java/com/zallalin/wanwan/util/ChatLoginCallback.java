/*
 * Login callback for EMClient. On success it loads groups and conversations into memory,
 * broadcasts the in-app message alert, then attaches the message and connection listeners. Errors
 * and progress are ignored.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

final class ChatLoginCallback implements EMCallBack {
	private final Context context;

	ChatLoginCallback(Context context) {
		this.context = context;
	}

	/**
	 * 成功<br>
	 * <br>
	 */
	@Override
	public void onSuccess() {
		// 加载所有群组到内存
		EMClient.getInstance().groupManager().loadAllGroups();
		// 加载所有会话到内存
		EMClient.getInstance().chatManager().loadAllConversations();

		Intent intent = new Intent("com.zallalin.wanwan.showmsgalert");
		context.sendBroadcast(intent);

		// 注册消息监听和连接状态监听
		EMClient.getInstance().chatManager().addMessageListener(new ChatMessageListener(this, context));
		// Each successful login adds another pair of listeners; nothing here removes those added
		// earlier.
		EMClient.getInstance().addConnectionListener(new ChatConnectionListener(this));
	}

	/**
	 * 失败<br>
	 * <br>
	 * 
	 * @param errorCode
	 * @param error
	 */
	@Override
	public void onError(int errorCode, String error) {
	}

	@Override
	public void onProgress(int progress, String status) {

	}
}
