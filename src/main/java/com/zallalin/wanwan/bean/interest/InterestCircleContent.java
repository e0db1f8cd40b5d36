/*
 * Models one post in a circle feed: author details, text, images, video, counts, place, and lists
 * of circles, comments, likers and followers. Private fields sit behind getters and setters, and
 * many setters are aliases that write the same field under another name, e.g. setLiked and
 * setPraise both set isPraise, so on one object the later call wins. Public fields such as title,
 * avatar and link are separate storage that only setTitle touches among these methods. Counts and
 * ages are strings, so callers must parse them. Java serialization writes every non-null
 * referenced object too, so each must be Serializable or writeObject throws
 * NotSerializableException.
 */
package com.zallalin.wanwan.bean.interest;

import com.zallalin.wanwan.bean.Comment;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;

import java.io.Serializable;
import java.util.List;

public class InterestCircleContent implements Serializable{
	private String id;
	private String circleId;// 兴趣圈id
	/**
	 * Written by both setFrom and setSource.
	 */
	private String from;
	private String label;
	private String userId;// 用户id
	private String userHead;// 用户头像
	private String userName;// 用户昵称
	private String userAge;// 用户年龄
	private String userSex;// 用户性别
	private String userVip;// 用户认证
	/**
	 * Written by setViewType and setType.
	 */
	private String viewType;// 显示类型
	private String content;// 文字内容
	/**
	 * setVideo is an alias writing this; setVideoImg likewise writes videoCover below.
	 */
	private String videoUrl;// 视频地址
	private String videoCover;// 视频封面
	private String videoId;

	private String time;// 发布时间
	/**
	 * Written by setPraiseCount, setZanCount and setLikeCount; read by getPraiseCount and
	 * getLikeCount.
	 */
	private String praiseCount;// 赞总数
	private String commentCount;// 总评论数
	private String city;// 用户城市名
	private String address;// 当前详细地址
	/**
	 * Written by setPraise and setLiked, read by isPraise.
	 */
	private boolean isPraise;
	/**
	 * Written by setOfficialVideo and setIsWanwanVideo, read by isOfficialVideo and isVideo.
	 */
	private boolean isOfficialVideo;// 是否是官方视频
	/**
	 * A string, not a boolean; setFocus and setIsFocus both write it and only toString reads it.
	 */
	private String isFocus;

	/**
	 * The setter stores the caller's list itself, so later changes to that list show through
	 * getImages.
	 */
	private List<Image> images;// 图片列表
	private List<InterestCircle> circles;// 兴趣圈列表
	/**
	 * Has neither setter nor getter in this class; only toString reads it.
	 */
	private List<Comment> commList;// 评论列表
	private List<User> zanList;// 点赞功能
	private List<User> focusList;

	/**
	 * Public fields below have no accessors and are left out of toString; avatar and nickname do
	 * not mirror userHead and userName.
	 */
	public String coverImage;
	public String thumbnail;
	public String photo;
	public String shareUrl;
	public String extra;
	public String tag;
	public String nickname;
	public String title;
	public String summary;
	public String remark;
	public String location;
	public String link;
	public String category;
	public String topic;
	public String avatar;
	
	/**
	 * Separate from the userId, userName and userHead fields; nothing here keeps them in step.
	 */
	public User author;

	public Wanquan wanquan;
	public HuodongList huodong;
	
	
	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setImages(List<Image> images) {
		this.images = images;
	}

	public final void setPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	public final String getCircleId() {
		return circleId;
	}

	public final void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public final void setCircles(List<InterestCircle> circles) {
		this.circles = circles;
	}

	public final void setOfficialVideo(boolean isOfficialVideo) {
		this.isOfficialVideo = isOfficialVideo;
	}

	public final String getFrom() {
		return from;
	}

	public final void setFrom(String mFrom) {
		this.from = mFrom;
	}

	public final void setZanList(List<User> zanList) {
		this.zanList = zanList;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setFocusList(List<User> focusList) {
		this.focusList = focusList;
	}

	public final String getUserHead() {
		return userHead;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public final String getUserAge() {
		return userAge;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getUserSex() {
		return userSex;
	}

	public final void setUserAge(String mUserAge) {
		this.userAge = mUserAge;
	}

	public final String getUserVip() {
		return userVip;
	}

	public final void setUserSex(String mUserSex) {
		this.userSex = mUserSex;
	}

	public final String getViewType() {
		return viewType;
	}

	public final void setUserVip(String mUserVip) {
		this.userVip = mUserVip;
	}

	public final String getContent() {
		return content;
	}

	public final void setViewType(String mViewType) {
		this.viewType = mViewType;
	}

	public final String getVideoUrl() {
		return videoUrl;
	}

	public final void setContent(String mContent) {
		this.content = mContent;
	}

	public final String getVideoCover() {
		return videoCover;
	}

	public final void setVideoUrl(String mVideoUrl) {
		this.videoUrl = mVideoUrl;
	}

	public final String getVideoId() {
		return videoId;
	}

	public final void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}

	public final String getTime() {
		return time;
	}

	public final void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public final String getPraiseCount() {
		return praiseCount;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getCommentCount() {
		return commentCount;
	}

	public final void setPraiseCount(String mPraiseCount) {
		this.praiseCount = mPraiseCount;
	}

	public final String getCity() {
		return city;
	}

	public final void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public final String getAddress() {
		return address;
	}

	public final void setCity(String mCity) {
		this.city = mCity;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final boolean isPraise() {
		return isPraise;
	}

	/**
	 * Lists the private fields only, labelling focusList as FocusList; public fields such as
	 * title, author and wanquan do not appear.
	 */
	@Override
	public String toString() {
		return "InterestCircleContent [id=" + id + ", circleId=" + circleId
				+ ", from=" + from + ", label=" + label + ", userId=" + userId
				+ ", userHead=" + userHead + ", userName=" + userName
				+ ", userAge=" + userAge + ", userSex=" + userSex
				+ ", userVip=" + userVip + ", viewType=" + viewType
				+ ", content=" + content + ", videoUrl=" + videoUrl
				+ ", videoCover=" + videoCover + ", videoId=" + videoId
				+ ", time=" + time + ", praiseCount=" + praiseCount
				+ ", commentCount=" + commentCount + ", city=" + city
				+ ", address=" + address + ", isPraise=" + isPraise
				+ ", isOfficialVideo=" + isOfficialVideo + ", isFocus="
				+ isFocus + ", images=" + images + ", circles=" + circles
				+ ", commList=" + commList + ", zanList=" + zanList
				+ ", FocusList=" + focusList + "]";
	}

	public final void setFocus(String isFocus) {
		this.isFocus = isFocus;
	}

	public final boolean isOfficialVideo() {
		return isOfficialVideo;
	}

	public final List<Image> getImages() {
		return images;
	}

	public final List<InterestCircle> getCircles() {
		return circles;
	}

	public final List<User> getZanList() {
		return zanList;
	}

	public final List<User> getFocusList() {
		return focusList;
	}

	private String viewCount = "0"; // no answer key fills it: counts default to "0"

	/**
	 * These public fields, like the earlier ones, are read and written directly and left out of
	 * toString.
	 */
	public String headerText;

	public String dynamicCount;

	public String circleCount;

	public String countInfo;

	public String coverUrl;

	public String distance;

	public String signUpCount;

	public String status;

	public String timeTag;

	/**
	 * Alias setters from here on write existing private fields under other names; for example
	 * setAge("20") after setUserAge("18") leaves getUserAge() returning "20".
	 */
	public final void setAge(String userAge) {
		this.userAge = userAge;
	}

	public final void setCid(String circleId) {
		this.circleId = circleId;
	}

	public final void setCircleList(List<InterestCircle> circles) {
		this.circles = circles;
	}

	public final void setIsFocus(String isFocus) {
		this.isFocus = isFocus;
	}

	public final void setIsVip(String userVip) {
		this.userVip = userVip;
	}

	public final void setIsWanwanVideo(boolean isOfficialVideo) {
		this.isOfficialVideo = isOfficialVideo;
	}

	public final void setLiked(boolean isPraise) {
		this.isPraise = isPraise;
	}

	/**
	 * Writes userName, not the public nickname or title fields.
	 */
	public final void setName(String userName) {
		this.userName = userName;
	}

	public final void setSex(String userSex) {
		this.userSex = userSex;
	}

	public final void setSource(String from) {
		this.from = from;
	}

	/**
	 * Writes the public title field, unlike the private-field aliases around it.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setType(String viewType) {
		this.viewType = viewType;
	}

	public final void setUserPic(String userHead) {
		this.userHead = userHead;
	}

	public final void setVideo(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public final void setVideoImg(String videoCover) {
		this.videoCover = videoCover;
	}

	public final void setZanCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	/**
	 * Stores the same list reference as setZanList, read back by getZanList.
	 */
	public final void setZanUsers(List<User> zanList) {
		this.zanList = zanList;
	}

	/**
	 * Returns a string, so callers wanting a number must parse it.
	 */
	public final String getViewCount() {
		return viewCount;
	}

	public final void setLikeCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public final String getLikeCount() {
		return praiseCount;
	}

	/**
	 * Same value as getContent.
	 */
	public final String getText() {
		return content;
	}

	/**
	 * Returns videoCover rather than anything from images; it is null when no cover was set.
	 */
	public final String getImageUrl() {
		return videoCover;
	}

	/**
	 * Same flag as isOfficialVideo; it does not check whether videoUrl is set.
	 */
	public final boolean isVideo() {
		return isOfficialVideo;
	}
}
