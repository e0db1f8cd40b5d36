/*
 * Holds one friend's profile: an int userId and sex; age, time, name, image URL, vip and following
 * strings; and public signature, remark, tags and photos. getId and getHeadUrl are second names
 * for userId and imageUrl.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.view.tagview.Tag;

import java.util.List;

public class Friend {
	private int userId;
	/**
	 * sex is an int, so an unset friend reports 0.
	 */
	private int sex;
	private String age;
	private String time;

	private String name;
	private String imageUrl;
	public String signature;
	public String remark;

	private String vip;
	private String following;
	
	public List<Tag> tags;
	/**
	 * tags and photos are public, and they are left out of toString, as are signature and remark.
	 */
	public List<String> photos;

	public final int getUserId() {
		return userId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setVip(String vip2) {
		this.vip = vip2;
	}

	public final String getAge() {
		return age;
	}

	public final void setSex(int sex) {
		this.sex = sex;
	}

	public final void setAge(String age2) {
		this.age = age2;
	}

	public final int getSex() {
		return sex;
	}

	public final void setTime(String time2) {
		this.time = time2;
	}

	public final String getTime() {
		return time;
	}

	public final void setName(String name2) {
		this.name = name2;
	}

	public final String getName() {
		return name;
	}

	public final void setImageUrl(String icon) {
		this.imageUrl = icon;
	}

	public final String getImageUrl() {
		return imageUrl;
	}
	public final void setFollowing(String following) {
		this.following = following;
	}
	
	/**
	 * Labels vip as isvip and following as isgz in the output.
	 */
	@Override
	public String toString() {
		return "Friend [userId=" + userId + ", sex="
				+ sex + ", age=" + age + ", time=" + time + ", name=" + name
				+ ", imageUrl=" + imageUrl + ", isvip=" + vip + ", isgz="
				+ following + "]";
	}

	public final int getId() {
		return userId;
	}

	public final String getHeadUrl() {
		return imageUrl;
	}
}
