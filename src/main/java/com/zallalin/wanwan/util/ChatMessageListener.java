/*
 * Turns incoming chat messages into app broadcasts and cached counters. Ordinary messages only
 * broadcast the message-alert action. For command messages, the sender of the first message
 * decides: admin4 stores a refusal flag for the current user, and admin5 raises a per-user,
 * per-cotid counter. Any non-empty batch then broadcasts the other-new-messages action.
 */
package com.zallalin.wanwan.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

final class ChatMessageListener implements EMMessageListener {

	private final Context context;
	final ChatLoginCallback loginCallback;

	ChatMessageListener(ChatLoginCallback chatLoginCallback, Context context) {
		loginCallback = chatLoginCallback;
		this.context = context;
	}

	/**
	 * 收到新消息
	 * 
	 * @param messages
	 */
	@Override
	public final void onMessageReceived(List<EMMessage> messages) {
		System.out.println("fffffffffffffffffffff收到消息");
		// 应用内弹出新消息提示
		Intent intent = new Intent("com.zallalin.wanwan.showmsgalert");
		context.sendBroadcast(intent);
	}

	/**
	 * 收到新的CMD消息
	 * 
	 * @param messages
	 */
	@Override
	public final void onCmdMessageReceived(List<EMMessage> messages) {
		// A null or empty batch sends nothing; otherwise only messages.get(0) is examined and the
		// rest are ignored.
		if (messages != null && messages.size() > 0) {
			// 取第一条消息
			EMMessage message = messages.get(0);
			// 如果是拒绝指令
			if ("admin4".equals(message.getFrom())) {
				if (UserUtil.currentUser != null) {
					// 保存拒绝标记
					CacheUtils.saveConfig(context, "yewan_jujue" + UserUtil.currentUser.getId(), "1");
				}
			} else if ("admin5".equals(message.getFrom())) {
				// 取出动态所属的CotId
				String cotId = message.getStringAttribute("cotid", "");
				// Needs a logged-in user and a non-empty cotid, as both form the key
				// wanquan_newdyn_<userId>_<cotid>.
				if (UserUtil.currentUser != null && !TextUtils.isEmpty(cotId)) {
					String countKey = String
							.format("wanquan_newdyn_%s_%s", UserUtil.currentUser.getId(), cotId);
					String countStr = CacheUtils.loadConfig(context, countKey, "0");
					// A missing key reads as "0" and becomes 1, and a stored "4" becomes 5; a
					// stored value that is not an integer makes parseInt throw
					// NumberFormatException.
					Integer count = Integer.parseInt(countStr) + 1;
					// 增加存储该Cotid动态的数量一条
					CacheUtils.saveConfig(context, countKey, count + "");
				}
			}
			// 通知有新的其他消息
			Intent intent = new Intent("com.zallalin.wanwan.other.newmsgs");
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 发送消息送达的回执
	 * 
	 * @param messages
	 */
	@Override
	public final void onMessageDeliveryAckReceived(List<EMMessage> messages) {

	}

	/**
	 * 发送消息已读的回执
	 * 
	 * @param messages
	 */
	@Override
	public final void onMessageReadAckReceived(List<EMMessage> messages) {
	}

	/**
	 * 消息状态变动
	 * 
	 * @param message
	 * @param change
	 *            要改变的对象
	 */
	@Override
	public final void onMessageChanged(EMMessage message, Object change) {

	}
}
