/*
 * Holds one video's publisher, counts and linked product as text, plus the list of detail rows
 * returned by getComments. Several getters read the same field: getPicurl, getCoverUrl and
 * getImageUrl all return picurl. Because the class is Serializable, it can be written out only
 * when every object it references is serializable too, including the List given to setVideoList
 * and each VideoDetail in that list.
 */
package com.zallalin.wanwan.bean.video;

import java.io.Serializable;
import java.util.List;

/**
 * One video with its publisher, counts, the related product (mid, mname, merdesc, mpicurl,
 * shown when isRelate is "1") and the recommended videos.
 */
public class Video implements Serializable {

	private String id;
	private String title;
	private String description;
	private String picurl;
	private String videoUrl;
	private String likes;
	private String comms;
	private String publisher;
	private String pubhead;
	private String isRelate;
	private String mid;
	private String mname;
	private String merdesc;
	private String mpicurl;
	private List<VideoDetail> videoList;

	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDescription() {
		return description;
	}

	public final void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public final String getPicurl() {
		return picurl;
	}

	public final String getCoverUrl() {
		return picurl;
	}

	public final String getImageUrl() {
		return picurl;
	}

	public final void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public final String getVideoUrl() {
		return videoUrl;
	}

	public final void setLikes(String likes) {
		this.likes = likes;
	}

	public final String getLikes() {
		return likes;
	}

	public final void setComms(String comms) {
		this.comms = comms;
	}

	public final String getComms() {
		return comms;
	}

	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public final String getPublisher() {
		return publisher;
	}

	public final void setPubhead(String pubhead) {
		this.pubhead = pubhead;
	}

	public final String getPubhead() {
		return pubhead;
	}

	public final void setIsRelate(String isRelate) {
		this.isRelate = isRelate;
	}

	/**
	 * Returns the raw isRelate text, so callers must test it with equals, not ==.
	 */
	public final String getProductFlag() {
		return isRelate;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}

	public final String getMid() {
		return mid;
	}

	public final void setMname(String mname) {
		this.mname = mname;
	}

	/**
	 * Returns mname; getTitle returns the video's own title, which is a separate field.
	 */
	public final String getProductTitle() {
		return mname;
	}

	public final void setMerdesc(String merdesc) {
		this.merdesc = merdesc;
	}

	public final String getProductDescription() {
		return merdesc;
	}

	public final void setMpicurl(String mpicurl) {
		this.mpicurl = mpicurl;
	}

	public final String getProductImageUrl() {
		return mpicurl;
	}

	/**
	 * Stores the caller's list object itself, so later changes to that list show through
	 * getComments.
	 */
	public final void setVideoList(List<VideoDetail> videoList) {
		this.videoList = videoList;
	}

	/**
	 * Returns the same list object that setVideoList stored, or null if it was never set.
	 */
	public final List<VideoDetail> getComments() {
		return videoList;
	}
}
