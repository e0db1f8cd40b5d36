/*
 * Holds a circle's detail data: name, image, description, post and member counts as strings, a
 * notice, and join and owner flags. Many methods are aliases over the same fields, such as
 * setTitle and setName, setLogo, setImage and getAvatar, or setJoined and setJoin with isJoined
 * and isJoin, so whichever write came last is what every alias reads.
 */
package com.zallalin.wanwan.bean.interest;

public class InterestCircleDetail { // 兴趣圈详情
	private String id;
	private String name;
	private String image;
	private String descr;
	private String dynCount;
	private String memberCount;
	private String notice;
	private boolean isJoin;
	/**
	 * Written by setMaster and setLeader; only toString reads it.
	 */
	private boolean isMaster;

	public final String getNotice() {
		return notice;
	}

	public final void setNotice(String notice) {
		this.notice = notice;
	}

	public final void setJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getDynCount() {
		return dynCount;
	}

	public final void setDescr(String descr) {
		this.descr = descr;
	}

	public final String getMemberCount() {
		return memberCount;
	}

	public final void setDynCount(String dynCount) {
		this.dynCount = dynCount;
	}

	public final void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}

	public final boolean isJoin() {
		return isJoin;
	}

	@Override
	public String toString() {
		return "InterestCircleDetail [id=" + id + ", name=" + name
				+ ", image=" + image + ", descr=" + descr + ", dynCount="
				+ dynCount + ", memberCount=" + memberCount + ", isJoin=" + isJoin
				+ ", isMaster=" + isMaster + "]";
	}

	/**
	 * getOwnerId reads it, but no method in this class writes it.
	 */
	private String ownerId;

	/**
	 * Written by setHot; no getter or toString reads it.
	 */
	private String hot;

	public final void setTitle(String name) {
		this.name = name;
	}

	public final void setLogo(String image) {
		this.image = image;
	}

	public final String getAvatar() {
		return image;
	}

	public final void setDescription(String descr) {
		this.descr = descr;
	}

	public final void setJoined(boolean isJoin) {
		this.isJoin = isJoin;
	}

	public final boolean isJoined() {
		return isJoin;
	}

	public final void setLeader(boolean isMaster) {
		this.isMaster = isMaster;
	}

	public final void setHot(String hot) {
		this.hot = hot;
	}

	/**
	 * Both getUserCount and getUsersCount return memberCount, a string such as "12" that callers
	 * must parse for arithmetic.
	 */
	public final String getUserCount() {
		return memberCount;
	}

	public final String getUsersCount() {
		return memberCount;
	}

	public final String getOwnerId() {
		return ownerId;
	}
}
