package com.zallalin.wanwan.bean.video;

import com.zallalin.wanwan.bean.User;

import java.io.Serializable;

/**
 * One row of a video detail list. type picks the row kind: 0 the video, 1 the product, 2 a
 * divider, 3 a recommended video, 4 a section header, 5 a comment, 6 the empty hint. image,
 * name and content hold what the row shows.
 */
public class VideoDetail implements Serializable {

	private int type;
	private String id;
	private String image;
	private String name;
	private String content;
	private String time;
	private String praiseCount;
	private String commentCount;
	private User user;
	private boolean empty;

	public final void setType(int type) {
		this.type = type;
	}

	public final void setItemType(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final void setImageUrl(String image) {
		this.image = image;
	}

	public final void setVideoPic(String image) {
		this.image = image;
	}

	public final String getImage() {
		return image;
	}

	public final void setTitle(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setDescription(String content) {
		this.content = content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getContent() {
		return content;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getTime() {
		return time;
	}

	public final void setLikeCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public final String getPraiseCount() {
		return praiseCount;
	}

	public final void setCommCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public final String getCommentCount() {
		return commentCount;
	}

	public final void setUser(User user) {
		this.user = user;
	}

	public final User getUser() {
		return user;
	}

	/**
	 * Marks the row that stands for "no comments yet".
	 */
	public final void markEmpty() {
		this.empty = true;
	}
}
