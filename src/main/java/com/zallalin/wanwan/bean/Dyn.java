/*
 * Holds one Dyn entry. It covers text, time, address, room, counts, author, image, comment and
 * zan-user lists, audio and video details, and the group, gt, t and ext fields. Every scalar is a
 * String, counts included, so nothing here parses or validates a value. Many fields have two
 * setters, one named after the field and one under another name such as setSource, setSound or
 * setState2. Both write the same field, so whichever runs last wins.
 */
package com.zallalin.wanwan.bean;

import java.util.List;

/**
 * Fields are package-private, so code in com.zallalin.wanwan.bean can read and write them without
 * the accessors.
 */
public class Dyn {
	 String id;
	 String content;
	 String time;
	 String address;
	 String roomid;

	 String isjoin;
	 /**
	  * msgCount, zanCount and pcount are Strings, so a caller that needs numbers must parse them
	  * and handle non-numeric or null text.
	  */
	 String msgCount;
	 String zanCount;
	 String pcount;

	 String zantype;
	 String bmtype;

	 User user;

	 /**
	  * imgList, commList and zanList hold the list objects exactly as passed; this class makes no
	  * copy, so later changes to a caller's list show up here.
	  */
	 List<Image> imgList;

	 String state;

	 String audioUrl;
	 String audioLength;
	 String audioSize;

	 String videoImg;
	 String videoUrl;
	 String videoLength;
	 String videoSize;

	 List<Comment> commList;
	 List<User> zanList;

	 String city;
	 /**
	  * secondState is written by setSecondState or setState2, and toString prints it as state2.
	  */
	 String secondState;
	 String contenttype;
	 String h5url;
	 String ext1;
	 String ext2;
	 
	 String gotime;
	 String groupid;
	 String gtname;
	 String astate;
	 
	 String tid;
	 String tname;
	 String tstate;

	public final void setAudioLength(String audioLength2) {
		this.audioLength = audioLength2;
	}

	public final void setAudioSize(String audioSize2) {
		this.audioSize = audioSize2;
	}

	public final void setVideoUrl(String videoUrl2) {
		this.videoUrl = videoUrl2;
	}

	public final void setVideoLength(String videoLength2) {
		this.videoLength = videoLength2;
	}

	public final void setVideoSize(String videoSize2) {
		this.videoSize = videoSize2;
	}
	
	public final void setAstate(String astate) {
		this.astate = astate;
	}

	public final String getTid() {
		return tid;
	}

	public final void setCommList(List<Comment> commentList) {
		this.commList = commentList;
	}

	public final void setTid(String tid) {
		this.tid = tid;
	}

	public final void setUser(User user) {
		this.user = user;
	}

	public final String getTname() {
		return tname;
	}

	public final void setZanList(List<User> zanList2) {
		this.zanList = zanList2;
	}

	public final void setTname(String tname) {
		this.tname = tname;
	}

	public final String getTstate() {
		return tstate;
	}

	public final void setImgList(List<Image> imgList2) {
		this.imgList = imgList2;
	}

	public final void setTstate(String tstate) {
		this.tstate = tstate;
	}

	public final String getPcount() {
		return pcount;
	}

	public final void setPcount(String pcount) {
		this.pcount = pcount;
	}

	public final List<User> getZanList() {
		return zanList;
	}
	
	public final void setGtname(String gtname) {
		this.gtname = gtname;
	}

	public final String getCity() {
		return city;
	}

	public final void setBmtype(String bmtype) {
		this.bmtype = bmtype;
	}

	public final String getVideoImg() {
		return videoImg;
	}

	public final void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public final String getZantype() {
		return zantype;
	}

	public final void setGotime(String gotime) {
		this.gotime = gotime;
	}

	public final String getRoomid() {
		return roomid;
	}

	public final void setH5url(String h5url) {
		this.h5url = h5url;
	}

	public final String getId() {
		return id;
	}

	public final void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public final String getContent() {
		return content;
	}

	public final void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public final String getTime() {
		return time;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getAddress() {
		return address;
	}

	public final void setSecondState(String secondState) {
		this.secondState = secondState;
	}

	public final String getZanCount() {
		return zanCount;
	}

	public final void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}

	public final User getUser() {
		return user;
	}

	public final void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}

	public final List<Image> getImgList() {
		return imgList;
	}

	public final void setZantype(String zantype) {
		this.zantype = zantype;
	}

	public final String getState() {
		return state;
	}

	public final void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public final String getAudioUrl() {
		return audioUrl;
	}

	public final void setIsjoin(String isjoin) {
		this.isjoin = isjoin;
	}

	public final String getAudioLength() {
		return audioLength;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getVideoUrl() {
		return videoUrl;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public final void setZanCount(String zanCount) {
		this.zanCount = zanCount;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * Prints all thirty-five fields, nesting User.toString and each list's own toString, so long
	 * lists give a long string.
	 */
	@Override
	public String toString() {
		return "Dyn [id=" + id + ", content=" + content + ", time=" + time
				+ ", address=" + address + ", roomid=" + roomid + ", isjoin="
				+ isjoin + ", msgCount=" + msgCount + ", zanCount=" + zanCount
				+ ", pcount=" + pcount + ", zantype=" + zantype + ", bmtype="
				+ bmtype + ", user=" + user + ", imgList=" + imgList
				+ ", state=" + state + ", audioUrl=" + audioUrl
				+ ", audioLength=" + audioLength + ", audioSize=" + audioSize
				+ ", videoImg=" + videoImg + ", videoUrl=" + videoUrl
				+ ", videoLength=" + videoLength + ", videoSize=" + videoSize
				+ ", commList=" + commList + ", zanList=" + zanList + ", city="
				+ city + ", state2=" + secondState + ", contenttype="
				+ contenttype + ", h5url=" + h5url + ", ext1=" + ext1
				+ ", ext2=" + ext2 + ", gotime=" + gotime + ", groupid="
				+ groupid + ", gtname=" + gtname + ", astate=" + astate
				+ ", tid=" + tid + ", tname=" + tname + ", tstate=" + tstate
				+ "]";
	}

	/**
	 * Second setter for imgList, the same field setImgList writes.
	 */
	public final void setImages(List<Image> imgList) {
		this.imgList = imgList;
	}

	/**
	 * setGroupId writes groupid, as setGroupid does; the two differ only in letter case.
	 */
	public final void setGroupId(String groupid) {
		this.groupid = groupid;
	}

	/**
	 * setSource writes address, the same field setAddress writes.
	 */
	public final void setSource(String address) {
		this.address = address;
	}

	/**
	 * setRoomId, setIsJoin, setZanType and setBmType match setRoomid, setIsjoin, setZantype and
	 * setBmtype except for letter case.
	 */
	public final void setRoomId(String roomid) {
		this.roomid = roomid;
	}

	public final void setIsJoin(String isjoin) {
		this.isjoin = isjoin;
	}

	public final void setZanType(String zantype) {
		this.zantype = zantype;
	}

	/**
	 * setPersonCount writes pcount, as setPcount does.
	 */
	public final void setPersonCount(String pcount) {
		this.pcount = pcount;
	}

	public final void setBmType(String bmtype) {
		this.bmtype = bmtype;
	}

	/**
	 * setComments writes commList, as setCommList does.
	 */
	public final void setComments(List<Comment> commList) {
		this.commList = commList;
	}

	/**
	 * setSoundLength, setSoundSize and setSound write audioLength, audioSize and audioUrl, the
	 * fields behind setAudioLength, setAudioSize and setAudioUrl.
	 */
	public final void setSoundLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public final void setSoundSize(String audioSize) {
		this.audioSize = audioSize;
	}

	public final void setSound(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * setVideo writes videoUrl, as setVideoUrl does.
	 */
	public final void setVideo(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public final void setH5Url(String h5url) {
		this.h5url = h5url;
	}

	public final void setContentType(String contenttype) {
		this.contenttype = contenttype;
	}

	/**
	 * setState2 writes secondState, not state.
	 */
	public final void setState2(String secondState) {
		this.secondState = secondState;
	}

	public final void setGoTime(String gotime) {
		this.gotime = gotime;
	}

	/**
	 * setZanUsers writes zanList, as setZanList does.
	 */
	public final void setZanUsers(List<User> zanList) {
		this.zanList = zanList;
	}
}
