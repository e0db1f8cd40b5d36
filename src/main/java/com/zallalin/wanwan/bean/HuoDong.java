/*
 * Holds one event record as a Serializable bean, mixing public fields that callers assign and read
 * directly with package-private fields reached through getters and setters. Several accessors read
 * or write a field under another name: getCover and getImageUrl both return coverPic, getLng
 * returns lnt, getLikeState returns applyStatus, and setMembers and setUserList store the same
 * members list. The three share setters write into signupTime, price and cancelTime, so the order
 * in which they and the matching setters run decides what those getters return. Schedule data such
 * as week lists and hour, minute, count and date maps is held as given, with no parsing here.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HuoDong implements Serializable {

	/**
	 * Public text fields with no accessors apart from address, which setAddress and getAddress
	 * also reach.
	 */
	public String email, host, sponsor, address, webUrl, shareTitle, shareText, shareUrl, banner, bannerUrl,
				   evaluateUrl, sortKey, order, remarkText, extraInfo, shareTitleText, shareDesc, qrCode, qrCodeUrl,
				   rules, tag;

	/**
	 * Starts false; nothing in this class changes it.
	 */
	public boolean selected;

	public HuoDongContentItem contentItem;

	public List<String> tagList, tags;

	/**
	 * Maps and lists are stored as assigned; nothing here fills or copies them.
	 */
	public Map<String, List<String>> groupedValues, extraGroupedValues;

	public Map<String, String> valueMap, extraValueMap;

	/**
	 * Package-private, so other classes in this package can read them without the getters.
	 */
	String remark, note, extra, refund, website, organizer, phone, ticket, price, signupTime, cancelTime;

	List<User> members;

	List<Image> images;

	/**
	 * Leaves every field at its default: null references and selected false.
	 */
	public HuoDong() {
	}

	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setMembers(List<User> members) {
		this.members = members;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPlace() {
		return place;
	}

	public String getDetail() {
		return detail;
	}

	public void setStartTime(String start) {
		this.startTime = start;
	}

	public void setEndTime(String end) {
		this.endTime = end;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSignupTime() {
		return signupTime;
	}

	public void setSignupTime(String signupTime) {
		this.signupTime = signupTime;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getOrganizer() {
		return organizer;
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public List<User> getMembers() {
		return members;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<Image> getImages() {
		return images;
	}

	String title, content, startTime, endTime, place, city, detail, status;

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	String id;

	String coverPic;

	String fullAddress;

	String lat;

	String lnt;

	String distance;

	String applyStatus;

	String applyNum;

	String isRefund;

	String userId;

	String userName;

	String userPic;

	public String orderNum;

	public String userAge;

	public String userSex;

	public String mobile;

	public String typeName;

	public String type;

	public String pattern;

	public String timeType;

	public String actWeek;

	public String actHours;

	public String actTime;

	public String time;

	public String date;

	public String pid;

	public String malePid;

	public String femalePid;

	public String cost;

	public String femaleCost;

	public String maleCost;

	public String isex;

	public String cutOffHour;

	public List<String> weekList;

	public Map<String,List<String>> hourMap;

	public Map<String,List<String>> minuteMap;

	public Map<String,String> countMap;

	public Map<String,String> dateMap;

	public String costType;

	public String memberCount;

	public String ticketType;

	public String timeMode;

	public String timeSlotStart;

	public String timeSlotEnd;

	public String dayType;

	public String tagName;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	/**
	 * Returns coverPic, the same value as getImageUrl; setCoverPic is its only writer.
	 */
	public String getCover() {
		return coverPic;
	}

	public String getImageUrl() {
		return coverPic;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLat() {
		return lat;
	}

	public void setLnt(String lnt) {
		this.lnt = lnt;
	}

	/**
	 * Returns lnt as written by setLnt.
	 */
	public String getLng() {
		return lnt;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	/**
	 * Returns applyStatus as written by setApplyStatus.
	 */
	public String getLikeState() {
		return applyStatus;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	// the share (HuoDongDetailActivity, HuoDongHandler) reads these as signup time, cancel time and price
	public void setShareText(String shareText) {
		this.signupTime = shareText;
	}

	public void setShareImage(String shareImage) {
		// Writes price, shared with setPrice and read by getPrice; the later call wins.
		this.price = shareImage;
	}

	/**
	 * Writes cancelTime, shared with setCancelTime; the public shareUrl field is not touched.
	 */
	public void setShareUrl(String shareUrl) {
		this.cancelTime = shareUrl;
	}

	public void setIsRefund(String isRefund) {
		this.isRefund = isRefund;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	/**
	 * Stores the given list reference into members, exactly as setMembers does, so getMembers
	 * returns it.
	 */
	public void setUserList(List<User> members) {
		this.members = members;
	}

	/**
	 * getTime and getDate read the public time and date fields, which have no setters and are
	 * assigned directly.
	 */
	public String getTime() {
		return time;
	}

	public String getDate() {
		return date;
	}
}
