/*
 * Sends chat messages through the Hyphenate EMClient SDK and logs that client in. Each send builds
 * an EMMessage, stores extra fields as message attributes, attaches a status callback and hands
 * the message to the chat manager. Both send methods read UserUtil.currentUser, so a user must be
 * signed in first. loginChat only delegates to loginEaseMob.
 */
package com.zallalin.wanwan.util;

import android.content.Context;

import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;

public class MsgUtil2 {
	
	public static void sendShareMessage(Context activity, Wanquan customUser, HuoDong huoDong) {
		// The message has empty text and is sent as a group message to customUser.banner. The
		// event's details travel only as attributes, each key holding the getter shown; for
		// example, "sharetitle" holds getStartTime().
		EMMessage message = EMMessage.createTxtSendMessage("", customUser.banner);
		message.setChatType(ChatType.GroupChat);
		message.setAttribute("chattype", "share");
		message.setAttribute("sharetitle", huoDong.getStartTime());
		message.setAttribute("shareimgurl", huoDong.getContent());

		message.setAttribute("actdate", huoDong.date);
		message.setAttribute("acttime", huoDong.time);
		message.setAttribute("actprice", huoDong.getOrganizer());
		message.setAttribute("actnum", huoDong.getWebsite());
		message.setAttribute("actid", huoDong.getId());
		message.setAttribute("username", UserUtil.currentUser.getName());
		
		// QuitGroupCallback receives the group and the context to handle the send result.
		message.setMessageStatusCallback(new QuitGroupCallback(customUser, activity));
		EMClient.getInstance().chatManager().sendMessage(message);
	}
	
	
	
	public static void loginEaseMob(Context activity,String cuser) {
		// A connected session is logged out first, synchronously, so the login below starts from a
		// fresh state.
		if (EMClient.getInstance().isConnected()) {
			EMClient.getInstance().logout(true);
		}
		EMClient.getInstance().login(cuser + "", "CHAT_PASSWORD_PLACEHOLDER", new ChatLoginCallback(activity));
	}

	/**
	 * "groupchat" is matched case-insensitively. mediaType "1" sends empty text with the content
	 * in an attribute and chattype "img"; in a group, "2" adds type "1"; anything else sends the
	 * content as text. Non-group messages keep the SDK's default chat type and have no "2" branch.
	 */
	public static void sendChatMessage(Context activity,String messageType,String mediaType,String messageContent,String friendID, String friendName,CompleteCallback listener) {
		EMMessage message = null;
		if("groupchat".equalsIgnoreCase(messageType)){
			if("1".equals(mediaType)){
				message = EMMessage.createTxtSendMessage("", friendID);
				message.setAttribute("chattype","img");
				message.setAttribute("",messageContent);
			}else if("2".equals(mediaType)){
				message = EMMessage.createTxtSendMessage(messageContent, friendID);
				message.setAttribute("type", "1");
			}else{
				message = EMMessage.createTxtSendMessage(messageContent, friendID);
			}
			message.setChatType(ChatType.GroupChat);
		}else{
			if("1".equals(mediaType)){
				message = EMMessage.createTxtSendMessage("",""+friendID);
				message.setAttribute("chattype","img");	
				message.setAttribute("", messageContent);
			}else{
				message = EMMessage.createTxtSendMessage(messageContent, ""+friendID);
			}
		}
		message.setAttribute("username",friendName);
		// The callback receives the caller's listener, the context and the sender's id.
		message.setMessageStatusCallback(new MessageSendCallback(listener,activity,UserUtil.currentUser.getId()));
		EMClient.getInstance().chatManager().sendMessage(message);
	}

	public static void loginChat(Context activity, String cuser) {
		loginEaseMob(activity, cuser);
	}
}
