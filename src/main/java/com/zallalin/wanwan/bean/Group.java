package com.zallalin.wanwan.bean;

/**
 * A group chat as loaded by its chat id. Plain public fields; isDisturb defaults to "0" in the
 * parser, the other fields to "".
 */
public class Group {

	public String chatId;

	public String title;

	public String headPic;

	public String id;

	public String userId;

	public String isDisturb;

	public String hbState;

	public String notice;

	public final String getCloudId() {
		return chatId;
	}

	public final String getGroupId() {
		return id;
	}

	public final String getGroupName() {
		return title;
	}

	public final String getHead() {
		return headPic;
	}

	public final String getNotice() {
		return notice;
	}
}
