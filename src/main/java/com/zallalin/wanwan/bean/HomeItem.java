/*
 * Holds the data for one entry as a Serializable bean: display size, a type and a view type, two
 * action codes each paired with a URL, text and image fields, product price fields, counts, and
 * nested lists of further HomeItems, users, videos and JingxuanContent. Most setters come in alias
 * groups that write the same field under different names, so an item can be filled from whichever
 * key name arrives, and the last call in a group wins. Getters read fields directly, except the
 * width and height getters, which substitute defaults for zero. The two boolean flags only move
 * one way once the object exists.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.video.Video;

import java.io.Serializable;
import java.util.List;

public class HomeItem implements Serializable {
	public void setIndex(int index) {
		this.index = index;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Returns 400 when width is 0, which is also its value if no width setter ran; any other
	 * stored value, negative included, comes back unchanged. Example: after setVWidth(0) this
	 * gives 400, after setWidth(750) it gives 750.
	 */
	public int getWidth() {
		return width == 0 ? 400 : width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Same rule as getWidth with a fallback of 200: an unset or zero height reads as 200, and
	 * setVHeight(360) reads back as 360.
	 */
	public int getHeight() {
		return height == 0 ? 200 : height;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setFirstAction(int firstAction) {
		this.firstAction = firstAction;
	}

	public void setSecondAction(int secondAction) {
		this.secondAction = secondAction;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setStid(String stid) {
		this.stid = stid;
	}

	public void setBtid(String btid) {
		this.btid = btid;
	}

	public void setBarId(String barId) {
		this.barId = barId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	public void setFirstUrl(String firstUrl) {
		this.firstUrl = firstUrl;
	}

	public void setSecondUrl(String secondUrl) {
		this.secondUrl = secondUrl;
	}

	public void setPicfrom(String picfrom) {
		this.picfrom = picfrom;
	}

	public void setPropic(String propic) {
		this.propic = propic;
	}

	public void setProtitle(String protitle) {
		this.protitle = protitle;
	}

	public void setProprice(String proprice) {
		this.proprice = proprice;
	}

	public void setProPriceOld(String proPriceOld) {
		this.proPriceOld = proPriceOld;
	}

	public void setProAreaLabel(String proAreaLabel) {
		this.proAreaLabel = proAreaLabel;
	}

	public void setProRecomment(String proRecomment) {
		this.proRecomment = proRecomment;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public int getSecondAction() {
		return secondAction;
	}

	public int getMid() {
		return mid;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public String getImage() {
		return image;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public String getLabels() {
		return labels;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getStid() {
		return stid;
	}

	public String getBarId() {
		return barId;
	}

	public String getShareId() {
		return shareId;
	}

	public String getDates() {
		return dates;
	}

	public String getFirstUrl() {
		return firstUrl;
	}

	public String getSecondUrl() {
		return secondUrl;
	}

	public String getPropic() {
		return propic;
	}

	public int getFirstAction() {
		return firstAction;
	}

	public String getBtid() {
		return btid;
	}

	public String getDeadline() {
		return deadline;
	}

	public int getCityId() {
		return cityId;
	}

	public String getIshowfooter() {
		return ishowfooter;
	}

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * item; null until setWanyouList runs.
	 */
	public List<User> getWanyouList() {
		return wanyouList;
	}

	/**
	 * Nested HomeItem list, null until setThemeList stores one; the reference handed back is the
	 * stored list itself.
	 */
	public List<HomeItem> getThemeList() {
		return themeList;
	}

	public JingxuanContent getBarContent() {
		return barContent;
	}

	public List<HomeItem> getItemList() {
		return itemList;
	}

	public List<HomeItem> getEnterList() {
		return enterList;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	/**
	 * Builds one line with every field, including the nested lists, which print through the
	 * toString of each element, so deep or large lists make a long string.
	 */
	@Override
	public String toString() {
		return "HomeItem [id=" + itemId + ", index=" + index + ", mid=" + mid + ", cityId=" + cityId
				   + ", state=" + state + ", width=" + width + ", height=" + height + ", type=" + type + ", firstAction="
				   + firstAction + ", secendAction=" + secondAction + ", title=" + title + ", tag=" + tag + ", image="
				   + image + ", smallImage=" + smallImage + ", labels=" + labels + ", content=" + content
				   + ", createTime=" + createTime + ", targetId=" + targetId + ", stid=" + stid + ", btid=" + btid
				   + ", barId=" + barId + ", shareId=" + shareId + ", dates=" + dates + ", firstUrl=" + firstUrl
				   + ", secendUrl=" + secondUrl + ", picfrom=" + picfrom + ", propic=" + propic + ", protitle="
				   + protitle + ", proprice=" + proprice + ", proprice_old=" + proPriceOld + ", pro_area_label="
				   + proAreaLabel + ", pro_recomment=" + proRecomment + ", deadline=" + deadline + ", viewCount="
				   + viewCount + ", commentCount=" + commentCount + ", viewType=" + viewType + ", clickable="
				   + clickable + ", more=" + more + ", itemList=" + itemList + ", enterList=" + enterList + ", videoList="
				   + videoList + ", wanyouList=" + wanyouList + ", themeList=" + themeList + ", barList=" + barList + ", ishowfooter="
				   + ishowfooter + ", barContent=" + barContent + ", wanyou=" + wanyou
				   + "]";
	}

	private int itemId, index;
	/**
	 * clickable starts true and more starts false; disableClickable and enableMore are their only
	 * writers, so each flag changes at most once and never back.
	 */
	private boolean clickable = true, more;

	public void disableClickable() {this.clickable = false;}

	public boolean isClickable() {return clickable;}

	public boolean isMore() {return more;}

	public void enableMore() {
		more = true;
	}

	/**
	 * -1 marks a view type that was never set, since 0 could be a real value; setViewType and
	 * setItemType both write it.
	 */
	private int viewType = -1;

	public int getViewType() {return viewType;}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	/**
	 * Lists of child items for nested sections; the getters hand back these references as stored.
	 */
	private List<HomeItem> itemList, enterList;

	private List<Video> videoList;

	private List<User> wanyouList;

	private List<HomeItem> themeList;

	private List<JingxuanContent> barList;

	/**
	 * Written by setIshowfooter and setIshowFooter and read by getIshowfooter and getMarkFlag, so
	 * all four names share one value.
	 */
	private String ishowfooter;

	/** 类型 **/
	private int type;

	/**
	 * Set by setFirstAction or setToType; together with firstUrl it forms the first action pair.
	 */
	private int firstAction;

	/**
	 * Set by setSecondAction or setToType1 and paired with secondUrl.
	 */
	private int secondAction;

	/**
	 * image has four writers, setImage, setPicSrc, setPicUrl and setImageUrl, and two readers,
	 * getImage and getImageUrl; the last writer called wins.
	 */
	private String image, smallImage, labels, tag, title;

	/**
	 * content is written by setContent and setCopys and read back only through getSummary.
	 */
	private String content, createTime;

	private String stid, btid;

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setBarContent(JingxuanContent barContent) {
		this.barContent = barContent;
	}

	public void setEnterList(List<HomeItem> enterList) {
		this.enterList = enterList;
	}

	public void setWanyouList(List<User> wanyouList) {
		this.wanyouList = wanyouList;
	}

	public void setThemeList(List<HomeItem> themeList) {
		this.themeList = themeList;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setIshowfooter(String ishowfooter) {
		this.ishowfooter = ishowfooter;
	}

	private JingxuanContent barContent;

	private User wanyou;

	private int mid;

	private int cityId;

	private int state;

	/**
	 * Raw sizes as stored; setWidth and setVWidth both write width, setHeight and setVHeight both
	 * write height, and the getters apply the 400 and 200 fallbacks.
	 */
	private int width, height;

	/**
	 * Written by setTargetId and setObjId.
	 */
	private String targetId;

	private String barId;

	private String shareId;

	private String dates;

	/**
	 * firstUrl is written by setFirstUrl and setToUrl, secondUrl by setSecondUrl and setToUrl1.
	 */
	private String firstUrl, secondUrl;

	/**
	 * Written by setPicfrom and setPicFrom, which differ only in case.
	 */
	private String picfrom;

	/**
	 * Written by setPropic and setAutoPic.
	 */
	private String propic;

	/**
	 * Written by setProtitle and setProTitle.
	 */
	private String protitle;

	/**
	 * proprice is written by setProprice and setProPrice; proPriceOld only by setProPriceOld.
	 */
	private String proprice, proPriceOld;

	private String proAreaLabel;

	private String proRecomment;

	/** 截止时间 **/
	private String deadline;

	public int getItemId() {return itemId;}

	/**
	 * Counts kept as text as received; commentCount is written by setCommentCount and
	 * setCommCount.
	 */
	private String viewCount, commentCount;

	/**
	 * Public and without accessors, so callers assign and read huodongList and wanquan directly.
	 */
	public HuodongList huodongList;

	public Wanquan wanquan;

	private String h5id;

	private String versionUrl;

	private String nickname;

	private int userId;

	/**
	 * Alias of setItemId; getId and getItemId both read itemId.
	 */
	public void setId(int itemId) {
		this.itemId = itemId;
	}

	public int getId() {
		return itemId;
	}

	/**
	 * Alias of setIndex.
	 */
	public void setIndexs(int index) {
		this.index = index;
	}

	public void setH5id(String h5id) {
		this.h5id = h5id;
	}

	public void setVWidth(int width) {
		this.width = width;
	}

	public void setVHeight(int height) {
		this.height = height;
	}

	public void setToType(int firstAction) {
		this.firstAction = firstAction;
	}

	public void setToType1(int secondAction) {
		this.secondAction = secondAction;
	}

	public void setToUrl(String firstUrl) {
		this.firstUrl = firstUrl;
	}

	public void setToUrl1(String secondUrl) {
		this.secondUrl = secondUrl;
	}

	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	public void setPicSrc(String image) {
		this.image = image;
	}

	public void setPicUrl(String image) {
		this.image = image;
	}

	public void setImageUrl(String image) {
		this.image = image;
	}

	public String getImageUrl() {
		return image;
	}

	public void setCopys(String content) {
		this.content = content;
	}

	/**
	 * Reads content, the field setContent and setCopys fill.
	 */
	public String getSummary() {
		return content;
	}

	public void setObjId(String targetId) {
		this.targetId = targetId;
	}

	public void setCommCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setIshowFooter(String ishowfooter) {
		this.ishowfooter = ishowfooter;
	}

	/**
	 * Reads ishowfooter, the same value getIshowfooter returns.
	 */
	public String getMarkFlag() {
		return ishowfooter;
	}

	public void setPicFrom(String picfrom) {
		this.picfrom = picfrom;
	}

	public void setAutoPic(String propic) {
		this.propic = propic;
	}

	public void setProTitle(String protitle) {
		this.protitle = protitle;
	}

	public void setProPrice(String proprice) {
		this.proprice = proprice;
	}

	/**
	 * Alias of setViewType; overwrites the -1 default.
	 */
	public void setItemType(int viewType) {
		this.viewType = viewType;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Returns title, the same value getTitle gives.
	 */
	public String getName() {
		return title;
	}
}
