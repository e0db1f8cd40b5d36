/*
 * Holds one message: sender id, name and picture URL, target id and name, time, content, group id,
 * message type, amount, image URL, two local image paths and a self uid. Several setters are
 * aliases so the same field can be filled under two names: setFromUid and setUserId,
 * setFromNickname and setUserName, setFromFaceUrl and setUserPic, and setTime and setCreateTime
 * each share one field. Getters return the stored text with no defaults, so unset fields read as
 * null.
 */
package com.zallalin.wanwan.bean;

public class Msg {

	int id;

	String fromid, fromname, fromUrl, state, content;

	String toid, toname;

	String datetime;

	String ext1;

	String ext2;

	String ext3;

	String ext4;

	String ext5;

	String groupid;

	/**
	 * Covers the sender, target, state, content, time, ext and group fields; msgType, amount, the
	 * image fields and selfUid are left out.
	 */
	@Override
	public String toString() {
		return "Msg [id=" + id + ", fromid=" + fromid + ", fromname=" + fromname + ", fromUrl=" + fromUrl + ", state="
				   + state + ", content=" + content
				   + ", toid=" + toid + ", toname=" + toname + ", datetime=" + datetime + ", ext1=" + ext1 + ", ext2="
				   + ext2 + ", ext3=" + ext3 + ", ext4=" + ext4 + ", ext5=" + ext5 + ", groupid=" + groupid + "]";
	}

	String msgType;

	String amount;

	String imageUrl;

	String bigImagePath;

	String smallImagePath;

	String selfUid;

	public void setFromUid(String fromid) {
		this.fromid = fromid;
	}

	public void setUserId(String fromid) {
		this.fromid = fromid;
	}

	public void setFromNickname(String fromname) {
		this.fromname = fromname;
	}

	public void setUserName(String fromname) {
		this.fromname = fromname;
	}

	public void setFromFaceUrl(String fromUrl) {
		this.fromUrl = fromUrl;
	}

	public void setUserPic(String fromUrl) {
		this.fromUrl = fromUrl;
	}

	public void setTargetUid(String toid) {
		this.toid = toid;
	}

	public void setTargetNickname(String toname) {
		this.toname = toname;
	}

	/**
	 * Writes datetime, as setCreateTime does; getTime reads it.
	 */
	public void setTime(String datetime) {
		this.datetime = datetime;
	}

	public void setCreateTime(String datetime) {
		this.datetime = datetime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setGroupId(String groupid) {
		this.groupid = groupid;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setBigImagePath(String bigImagePath) {
		this.bigImagePath = bigImagePath;
	}

	public void setSmallImagePath(String smallImagePath) {
		this.smallImagePath = smallImagePath;
	}

	public void setSelfUid(String selfUid) {
		this.selfUid = selfUid;
	}

	public String getFromUid() {
		return fromid;
	}

	public String getFromNickname() {
		return fromname;
	}

	public String getFromFaceUrl() {
		return fromUrl;
	}

	public String getTargetUid() {
		return toid;
	}

	public String getTargetNickname() {
		return toname;
	}

	public String getTime() {
		return datetime;
	}

	public String getContent() {
		return content;
	}

	public String getGroupId() {
		return groupid;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getAmount() {
		return amount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getBigImagePath() {
		return bigImagePath;
	}

	public String getSmallImagePath() {
		return smallImagePath;
	}

	public String getSelfUid() {
		return selfUid;
	}
}
