/*
 * Fetches all chat conversations in the background and shows them in the messages tab. With no
 * current user, the background step returns null, the list is cleared and the empty view is shown.
 * Otherwise conversations without a last message are dropped and the rest are sorted newest first
 * with ConversationTimeComparator. The empty view appears only if none remain.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.util.UserUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LoadConversationsTask extends AsyncTask {
	
	final TabMsgFm fragment;
	
	public LoadConversationsTask(TabMsgFm fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		if(UserUtil.currentUser == null) {
			return null;
		}
		else {
			return EMClient.getInstance().chatManager().getAllConversations();
		}
	}

	@Override
    protected void onPostExecute(Object result) {
		Map<String, EMConversation> conversations = (Map<String, EMConversation>) result;
		
		// The refresh state ends and the empty view is hidden on every result; the branches below
		// show the empty view again when there is nothing to list.
		fragment.listView.onRefreshComplete();
		fragment.emptyView.setVisibility(View.GONE);
		
		if(conversations != null) {
			List<EMConversation> values = new ArrayList<EMConversation>();
			Iterator<String> itKeys = conversations.keySet().iterator();
			while(itKeys.hasNext() ) {
				String userId = itKeys.next();
				EMConversation item = conversations.get(userId);
				//只显示带消息的会话
				if(item != null && item.getLastMessage() != null) {
					values.add(item);
				}
			}
			//按照最新消息时间进行排序
			Collections.sort(values, new ConversationTimeComparator(fragment));
			
			fragment.adapter.setConversations(values);
			
			// Example: three conversations that all lack a last message leave values empty, so the
			// list is cleared and the empty view shown.
			if(values.size() == 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
		}
		else {
			fragment.adapter.setConversations((List) null);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
