/*
 * Carries the fields of one Action through plain setters and getters: String ids, text and a URL,
 * plus the int action, mid and homeid. toString prints every field.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;

/**
 * Action is Serializable, so each field type must be serializable as well. String and int both
 * are.
 */
public class Action implements Serializable {
	private String id;// id
	private String date;
	private String title;
	/**
	 * action, mid and homeid are ints, so an instance that never had them set reports 0, not null.
	 */
	private int action;
	private String url;// 链接地址
	private String barId;// 吧ID
	private String shareId;// 分享ID
	private String cityId;// 城市ID
	private int mid;
	private String pid;
	private String ishowfooter;
	private String stid;
	private String btid;
	private int homeid;
	
	public final int getHomeid() {
		return homeid;
	}

	public final void setHomeid(int homeid) {
		this.homeid = homeid;
	}

	public final void setBtid(String btid) {
		this.btid = btid;
	}

	public final String getBtid() {
		return btid;
	}

	public final void setAction(int action2) {
		this.action = action2;
	}

	public final void setStid(String stid) {
		this.stid = stid;
	}

	public final String getStid() {
		return stid;
	}

	public final void setMid(int mid) {
		this.mid = mid;
	}

	public final void setDate(String date2) {
		this.date = date2;
	}

	public final String getDate() {
		return date;
	}

	public final void setId(String id2) {
		this.id = id2;
	}

	public final String getId() {
		return id;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getAction() {
		return action;
	}

	public final void setUrl(String url2) {
		this.url = url2;
	}

	public final String getTitle() {
		return title;
	}

	public final void setBarId(String barId) {
		this.barId = barId;
	}

	public final String getUrl() {
		return url;
	}

	public final void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public final String getBarId() {
		return barId;
	}

	public final void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public final int getMid() {
		return mid;
	}

	public final void setIshowfooter(String ishowfooter) {
		this.ishowfooter = ishowfooter;
	}

	public final String getShareId() {
		return shareId;
	}

	public final String getIshowfooter() {
		return ishowfooter;
	}

	/**
	 * Builds a one-line dump of all fourteen fields, in an order different from their declaration.
	 */
	@Override
	public String toString() {
		return "Action [homeid=" + homeid + ", action=" + action + ", mid="
				+ mid + ", id=" + id + ", pid=" + pid + ", barId=" + barId
				+ ", title=" + title + ", date=" + date + ", url=" + url
				+ ", shareId=" + shareId + ", stid=" + stid + ", btid=" + btid
				+ ", cityId=" + cityId + ", ishowfooter=" + ishowfooter + "]";
	}
}
