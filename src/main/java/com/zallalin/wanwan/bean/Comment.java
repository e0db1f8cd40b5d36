/*
 * Holds one comment's id, text, time, author and the user it replies to, with plain accessors.
 */
package com.zallalin.wanwan.bean;

public class Comment {
	 String id;
	 String content;
	 String time;
	 User user;
	 /**
	  * replyUser stays null until setReplyUser is called.
	  */
	 User replyUser;

	public final String getId() {
		return id;
	}

	public final void setUser(User user2) {
		this.user = user2;
	}
	
	public final void setId(String id) {
		this.id = id;
	}

	public final String getContent() {
		return content;
	}

	public final void setReplyUser(User rUser) {
		this.replyUser = rUser;
	}
	
	public final void setContent(String content2) {
		this.content = content2;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time2) {
		this.time = time2;
	}

	public final User getUser() {
		return user;
	}

	public final User getReplyUser() {
		return replyUser;
	}

	/**
	 * toString prints replyUser under the label rUser, and prints each user through User.toString,
	 * or as "null".
	 */
	@Override
	public String toString() {
		return "Comment [id=" + id + ", content=" + content + ", time=" + time
				+ ", user=" + user + ", rUser=" + replyUser
				+ "]";
	}
}
