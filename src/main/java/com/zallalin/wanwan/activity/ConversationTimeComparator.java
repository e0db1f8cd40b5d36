/*
 * Orders chat conversations newest first by the time of their last message, for sorting the
 * message tab's list.
 */
package com.zallalin.wanwan.activity;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Comparator;

final class ConversationTimeComparator implements Comparator {
	
	final TabMsgFm fragment;
	
	ConversationTimeComparator(TabMsgFm fragment) {
		this.fragment = fragment;
	}
	
	@Override    
    public int compare(Object x, Object y) {    
        if(x == null || y == null) {
        	return 0;
        }
        
        EMMessage xMsg = ((EMConversation)x).getLastMessage();
        EMMessage yMsg = ((EMConversation)y).getLastMessage();
        
    	// Example: last messages at 200 and 100 give -1, so the conversation at 200 sorts first. A
    	// null conversation or a missing last message makes the pair count as equal.
    	if(xMsg != null && yMsg != null) { 
        	if (xMsg.getMsgTime() > yMsg.getMsgTime()) {  
                return -1;    
            } else if (xMsg.getMsgTime() < yMsg.getMsgTime()) {    
                return 1;    
            } else {    
                return 0;    
            } 
        }
        
        return 0;
    }
}
