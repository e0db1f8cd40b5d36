/*
 * Wraps one circles response on top of the base HTTP result: a circle detail, lists of posts,
 * users, circles and home items, a title and subtitle, and paging values. Several accessors are
 * aliases: getCircleList and getCircles read circles, getContentList and getContents read
 * contents, setFans writes users and setBanners writes homeItems.
 */
package com.zallalin.wanwan.bean.interest;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.User;

import java.util.List;

public class InterestCircleResult extends BaseHttpResult {
	private InterestCircleDetail detail;
	private List<InterestCircleContent> contents;
	private List<User> users;
	private List<InterestCircle> circles;
	
	/**
	 * Public and accessor-free, unlike the private lists around it.
	 */
	public List<Wanquan> wanquans;
	
	private String title;
	private String subtitle;
	
	/**
	 * setHomeItems and setBanners store it, but no getter here returns it.
	 */
	private List<HomeItem> homeItems;

	public final void setDetail(InterestCircleDetail detail) {
		this.detail = detail;
	}

	public final void setHomeItems(List<HomeItem> homeItems) {
		this.homeItems = homeItems;
	}

	public final void setCircles(List<InterestCircle> circles) {
		this.circles = circles;
	}

	public final void setContents(List<InterestCircleContent> contents) {
		this.contents = contents;
	}

	public final void setUsers(List<User> users) {
		this.users = users;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final InterestCircleDetail getDetail() {
		return detail;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final List<InterestCircle> getCircles() {
		return circles;
	}

	public final List<InterestCircleContent> getContents() {
		return contents;
	}

	public final String getTitle() {
		return title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final List<User> getUsers() {
		return users;
	}

	/**
	 * Stored by setMaxDynId and read only through getCursor.
	 */
	private String maxDynId;

	/**
	 * Written by setCurDynId; nothing in this class reads it.
	 */
	private String curDynId;

	/**
	 * getKeyword reads it, but no method here writes it.
	 */
	private String keyword;

	/**
	 * No setter here, so getTotal returns 0 unless the field is set elsewhere.
	 */
	private int total;

	public final List<InterestCircle> getCircleList() {
		return circles;
	}

	public final List<InterestCircleContent> getContentList() {
		return contents;
	}

	public final void setFans(List<User> users) {
		this.users = users;
	}

	public final void setBanners(List<HomeItem> homeItems) {
		this.homeItems = homeItems;
	}

	public final void setMaxDynId(String maxDynId) {
		this.maxDynId = maxDynId;
	}

	public final String getCursor() {
		return maxDynId;
	}

	public final void setCurDynId(String curDynId) {
		this.curDynId = curDynId;
	}

	public final String getKeyword() {
		return keyword;
	}

	public final int getTotal() {
		return total;
	}
}
