/*
 * Sends chat messages over an XMPP connection and mirrors sent and group messages into a local
 * store, as message rows plus one conversation summary per peer. recordGroupMsg updates the
 * group's conversation row (chat type "2") and usually adds a group message row. sendMessage
 * builds the recipient address, sends, and, if asked, records the message and bumps its
 * conversation. Both read UserUtil.currentUser and share one date format for stored times. When
 * sending fails, a reconnect thread is started and false is returned.
 */
package com.zallalin.wanwan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.widget.Toast;

import com.zallalin.wanwan.bean.Group;
import com.zallalin.wanwan.bean.Msg;
import com.zallalin.wanwan.chat.MsgExtension;
import com.zallalin.wanwan.chat.XmppConnection;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.db.GroupSettingStore;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

public class MsgUtil {

	/**
	 * These three are reassigned on every sendMessage call, so they hold only the most recent
	 * connection, manager and chat.
	 */
	private Chat chat;
	ChatManager chatManager;
	XMPPConnection xmppConnection;
	Context context;
	
	private SimpleDateFormat dateFormat;
	private GroupSettingStore msgDatabase;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MsgHandler(this);
	
	public MsgUtil(Context context) {
		
		this.context = context;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		msgDatabase = GroupSettingStore.getInstance(this.context);
		
	}
	
	public final void recordGroupMsg(Group group,String msg,String action)
	{
		//记录数据
		String toUID = group.getGroupId();
		String toNickname = group.getGroupName();
		String toCloudID = group.getCloudId();
		String myUID = UserUtil.currentUser.getUid();
		String myNickname = UserUtil.currentUser.getNickname();
		String myfaceURL = UserUtil.currentUser.getFaceUrl();
		String dateStr = dateFormat.format(new Date());
		// The conversation row is keyed by current user, group id and chat type "2". No row
		// creates one with count "1"; otherwise the stored count goes up by one, e.g. "4" becomes
		// 5.
		Cursor utilC = msgDatabase.queryConversation(UserUtil.currentUser.getUid(), toUID, "2");
		if (utilC.getCount() == 0) {
			msgDatabase.insertConversation(UserUtil.currentUser.getUid(),"1", action,"", "2", toUID, toNickname, toCloudID, msg, dateStr);
		} else {
			utilC.moveToPosition(0);
			// msgcount is stored as text, so a non-numeric value makes parseLong throw out of this
			// method.
			String msgCount = utilC.getString(utilC.getColumnIndex("msgcount"));
			long newMsgCount = Long.parseLong(msgCount) + 1;
			msgDatabase.updateConversation(UserUtil.currentUser.getUid(),String.valueOf(newMsgCount), action, "2", toUID, toNickname, toCloudID, msg, dateStr);
		}
		utilC.close();
		
		// Action "7" only touches the conversation row; every other action also stores the message
		// itself.
		if(!"7".equals(action)){
			Msg m = new Msg();
			// For group rows the target is the current user and the group is identified by the
			// group id.
			m.setTargetUid(UserUtil.currentUser.getUid());
			m.setFromUid(myUID);
			m.setFromNickname(myNickname);
			m.setFromFaceUrl(myfaceURL);
			m.setGroupId(toUID);
			m.setContent(msg);
			m.setTime(dateStr);
			m.setMsgType(action);
			msgDatabase.insertGroupMsg(m);
		}
	}
	
	
	public final boolean sendMessage(boolean isRecordMsg, String msgType,
			String chatType, String toUID, String toNickname, String post, String flag,
			String sMoneyIdx) {

		boolean isOK = false;
		try{
			xmppConnection = XmppConnection.getConnection(context);
			// A null or empty user means the connection is not logged in; throwing sends control
			// to the catch block, which reconnects and reports failure.
			if(xmppConnection.getUser() == null || "".equals(xmppConnection.getUser())){
				throw new Exception();
			}
			chatManager = xmppConnection.getChatManager();
			// The address is uid@domain/resource, with the URL-encoded nickname as resource.
			// URLEncoder turns spaces into "+", so the next line rewrites them as "%20", e.g. "Ann
			// Lee" becomes "Ann%20Lee".
			String toID = toUID + "@" + Constant.XMPP_DOMAIN + "/" + URLEncoder.encode(toNickname, "utf-8");
			toID = toID.replaceAll("\\+", "%20");
			chat = chatManager.createChat(toID, null);
			Message msg = new Message();
			// The body is URL-encoded, so the receiving side has to decode it.
			msg.setBody(URLEncoder.encode(post, "utf-8"));
			if(flag != null && !"".equals(flag)){
				msg.addExtension(new MsgExtension(flag, sMoneyIdx));
			}
			chat.sendMessage(msg);
			
			if(isRecordMsg){
				String showText;
				// For images the list shows a placeholder and post keeps the image URL for
				// setImageUrl; otherwise post becomes the shown text and is cleared.
				if("isimg".equals(flag)){
					showText = "[图片]";
				}else{
					showText = post;
					post = "";
				}
				
				
				String dateStr = dateFormat.format(new Date());
				Msg m = new Msg();
				m.setFromUid(UserUtil.currentUser.getUid());
				m.setFromNickname(UserUtil.currentUser.getNickname());
				m.setTargetUid(toUID);
				m.setTargetNickname(toNickname);
				m.setContent(showText);
				m.setTime(dateStr);
				m.setMsgType(msgType);
				
				m.setSelfUid(UserUtil.currentUser.getUid());//此字段只是标记信息是自己发的
				
				
				// sMoneyIdx is read by flag: with "sMoney" it is the amount, with "isimg" it holds
				// "big,small" cache paths, otherwise a value like "isgift,5" stores "5" as the
				// amount. If it is null here, contains throws and the catch path runs.
				if ("sMoney".equals(flag)) {
					m.setAmount(sMoneyIdx);
					
				}else if("isimg".equals(flag)){
					m.setImageUrl(post);
					//解析缓存文件路径
					String[] imgPath = sMoneyIdx.split(",");
					if(imgPath.length == 2){
						m.setBigImagePath(imgPath[0]);
						m.setSmallImagePath(imgPath[1]);
					}
				}else if(sMoneyIdx.contains("isgift")){
					String[] money = sMoneyIdx.split(",");//isgift取币,还的币
					if(money.length == 2){
						m.setAmount(money[1]);//把返还的币放入另外一个字段以做区分
					}
				}else if(sMoneyIdx.contains("iszuans")){
					String[] zuans = sMoneyIdx.split(",");
					if(zuans.length == 2){
						m.setAmount(zuans[1]);
					}
				}
				
				msgDatabase.insertMsg(m);

				// Same counting as in recordGroupMsg, but keyed on the caller's chatType and
				// stored with an empty cloud id.
				Cursor utilC = msgDatabase.queryConversation(UserUtil.currentUser.getUid(), toUID,chatType);
				if (utilC.getCount() == 0) {
					msgDatabase
							.insertConversation(UserUtil.currentUser.getUid(),"1", msgType, "", chatType, toUID, toNickname, "", showText,
									dateStr);
				} else {
					utilC.moveToPosition(0);
					String msgCount = utilC.getString(utilC
							.getColumnIndex("msgcount"));
					long newMsgCount = Long.parseLong(msgCount) + 1;
					msgDatabase.updateConversation(UserUtil.currentUser.getUid(),
							String.valueOf(newMsgCount), msgType, chatType, toUID,
							toNickname, "", showText, dateStr);
				}
				utilC.close();
			}
			
			isOK = true;
		}catch(Exception e){
			// Any exception, including a store error after the send went out, starts a reconnect
			// and yields false.
			new Thread(new ReconnectTask(this)).start();
			// Only recorded plain messages (flag exactly empty) show the toast; a null flag does
			// not.
			if(isRecordMsg && "".equals(flag)){
				Toast.makeText(context, "网络不通哦，请检查后重试", Toast.LENGTH_SHORT).show();
			}
		}
		return isOK;
	}
}
