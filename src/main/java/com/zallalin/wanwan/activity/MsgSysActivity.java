/*
 * Shows the conversation with the fixed id "admin3" in a pull-to-refresh list whose only control
 * is a back button. onCreate loads the newest messages and registers a broadcast receiver that
 * onDestroy unregisters. loadMoreMessages prepends older messages and posts the count to handler.
 * refreshMessages reloads everything the conversation holds, and onPause marks the messages read.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.MsgSysAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class MsgSysActivity extends ZallalinFragmentActivity implements OnClickListener{
	EMConversation conversation;
	PullToRefreshListView listView;
	MsgSysAdapter adapter;
	Handler handler = new SysMsgHandler(MsgSysActivity.this);
	private BroadcastReceiver msgAlertReceiver = new SysMsgReceiver(MsgSysActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgsys);

		// The id is fixed, and the result may be null, which the later checks guard against.
		conversation = EMClient.getInstance().chatManager().getConversation("admin3");
		findViewById(R.id.back).setOnClickListener(this);
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		adapter = new MsgSysAdapter(MsgSysActivity.this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SysMsgPullRefreshListener(MsgSysActivity.this));
		listView.setMode(Mode.PULL_FROM_START);
		listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		
		if(conversation != null){
			List<EMMessage> msgs = conversation.getAllMessages();
			EMMessage msg = conversation.getLastMessage();
			// Up to 20 messages older than the last one are loaded and the last is appended, so
			// the list starts with at most 21 messages ending on the newest.
			if(msg != null){
				msgs = conversation.loadMoreMsgFromDB(msg.getMsgId(), 20);
				msgs.add(msg);
			}
			adapter.setMessages(msgs);
			// Scrolls to the bottom so the newest message is in view.
			listView.getRefreshableView().setSelection(adapter.getCount());
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalin.wanwan.showmsgalert");
		this.registerReceiver(this.msgAlertReceiver, intentFilter);
		
		
	}
	
	final void refreshMessages(){
		// Replaces the adapter contents with all messages the conversation holds in memory.
		if(conversation != null){
			List<EMMessage> msgs = conversation.getAllMessages();
			adapter.setMessages(msgs);
		}
	}
	
	// Prepends up to 20 older messages and reports how many were added to the handler.
	final void loadMoreMessages(){
		int size;
		// With nothing shown there is no oldest message to anchor the query, so the count is 0.
		if(adapter.getCount() > 0){
			EMMessage first = adapter.getMessage(0);
			List<EMMessage> msgs = conversation.loadMoreMsgFromDB(first.getMsgId(), 20);
			if(msgs != null && msgs.size() > 0){
				adapter.addMessages(msgs);
				size = msgs.size();
			}else{
				size = 0;
			}
		}else{
			size = 0;
		}
		// Posts the number added, boxed in obj, 100 ms later under what 0.
		handler.sendMessageDelayed(handler.obtainMessage(0, Integer.valueOf(size)), 100L);
	}
	
	@SuppressLint("SimpleDateFormat") 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Setting the field to null after unregistering means a repeat call skips it, and the
			// try catches any unregister failure.
			if (this.msgAlertReceiver != null) {
				this.unregisterReceiver(this.msgAlertReceiver);
				this.msgAlertReceiver = null;
			}
		} catch (Exception e) {

		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Clears unread counts each time the screen leaves the foreground.
		if(conversation != null)
			conversation.markAllMessagesAsRead();
	}
}
