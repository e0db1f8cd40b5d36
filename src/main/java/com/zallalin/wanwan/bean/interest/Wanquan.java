/*
 * Models one circle in full: text, place, membership, activities, posts, pictures and sharing
 * details, mostly as public fields. Only id, name and image are private, each reached through
 * alias methods (setCotId and setId, setTitle and setName, setHeadPic and setImage), so the last
 * write wins. init assigns new empty lists, so calling it after lists are filled discards their
 * contents; parseJson passes the text to the inherited fillFromJson.
 */
package com.zallalin.wanwan.bean.interest;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Wanquan extends BaseHttpResult implements Serializable {
	public String projectName;
	public String target;
	
	public String cover;
	public String banner;
	public String shareUrl;
	public String qrCode;
	
	public String description;
	public String summary;
	
	public String category;
	
	public String region;
	public String province;
	public String city;
	public String district;
	
	public String notice;
	public String contact;
	public String rules;
	public String slogan;
	
	private String id;
	private String name;
	private String image;
	
	public String subtitle;
	public String location;
	public String remark;
	
	
	/**
	 * An int, unlike the string counts such as actSize further down.
	 */
	public int memberCount;
	public String creator;
	public String joinStatus;
	public String createTime;
	/**
	 * Distinct from memberList below; nothing here copies one into the other.
	 */
	public List<User> members;
	
	public List<String> keywords;
	
	public List<HuodongList> activities;
	public List<InterestCircleContent> topics;
	public List<String> pictures;
	public List<String> tags;
	
	
	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getImage() {
		return image;
	}

	@Override
	public String toString() {
		// Prints only id, name and image, under the label InterestCircle.
		return "InterestCircle [id=" + id + ", name=" + name + ", image="
				+ image + "]";
	}

	public String categoryId;

	public String signature;

	public String provinceName;

	public String provinceId;

	public String cityId;

	public String cityName;

	public List<String> amusements;

	public List<String> amuseColors;

	public String introduce;

	public String userId;

	public String coverPic;

	public String isInCoterie;

	public int position;

	public List<User> memberList;

	public String mode;

	public String isOwn;

	public String isDisturb;

	public String hbState;

	public String groupChatId;

	public String shareCopy;

	public String sharePic;

	public String actSize;

	/**
	 * Separate from activities; init resets activities but not this list.
	 */
	public List<HuodongList> actList;

	public List<String> imageList;

	public List<InterestCircleContent> dynList;

	public String albumId;

	public String maxDynId;

	public final void setCotId(String id) {
		this.id = id;
	}

	public final void setTitle(String name) {
		this.name = name;
	}

	public final void setHeadPic(String image) {
		this.image = image;
	}

	/**
	 * Returns image, the field setHeadPic and setImage write, not the public banner field.
	 */
	public final String getBannerS() {
		return image;
	}

	/**
	 * Returns coverPic, not the public cover field.
	 */
	public final String getCoverUrl() {
		return coverPic;
	}

	/**
	 * Starts every list empty, so a parsed circle never hands out a null list.
	 */
	public final void init() {
		// Covers members, keywords, activities, topics, pictures and tags; memberList, amusements,
		// amuseColors, actList, imageList and dynList keep their values.
		members = new ArrayList<User>();
		keywords = new ArrayList<String>();
		activities = new ArrayList<HuodongList>();
		topics = new ArrayList<InterestCircleContent>();
		pictures = new ArrayList<String>();
		tags = new ArrayList<String>();
	}

	public final void parseJson(String json) {
		fillFromJson(json);
	}
}
