/*
 * Serializable entry tying a user to an activity: activity and user ids, the user's avatar, name,
 * age and sex, plus a price, title, image, time, remaining count and distance. A second naming
 * scheme, with setUserName, setUserPict, setPict, setAmount and setScore for writing and
 * getOrganizerId, getCoverUrl, getLogoUrl, getShopName and getActivityId for reading, maps onto
 * the same fields, so an object filled one way can be read the other.
 */
package com.zallalin.wanwan.bean.shop;

import java.io.Serializable;

public class OrganizeShop implements Serializable {
  private String actId;
  private String userId;
  private String avatar;
  private String name;
  private String age;
  private String sex;
  private String price;
  private String title;
  private String image;
  private String time;
  private int surplus;
  /**
   * distance is set to 0 explicitly, the same value a double field gets by default.
   */
  private double distance=0;
public final double getDistance() {
	return distance;
}
public final void setDistance(double distance) {
	this.distance = distance;
}
  public final void setSurplus(int surplus) {
	this.surplus = surplus;
  }
public final void setActId(String actId) {
	this.actId = actId;
}
public final String getActId() {
	return actId;
}
public final void setUserId(String userId) {
	this.userId = userId;
}
public final String getUserId() {
	return userId;
}
public final void setImage(String image) {
	this.image = image;
}
public final String getImage() {
	return image;
}
public final void setName(String name) {
	this.name = name;
}
public final String getName() {
	return name;
}
public final void setAge(String age) {
	this.age = age;
}
public final String getAge() {
	return age;
}
public final void setSex(String sex) {
	this.sex = sex;
}
public final String getSex() {
	return sex;
}
public final void setPrice(String price) {
	this.price = price;
}
public final String getPrice() {
	return price;
}
public final void setAvatar(String avatar) {
	this.avatar = avatar;
}
public final int getSurplus() {
	return surplus;
}
public final void setTitle(String title) {
	this.title = title;
}
public final String getAvatar() {
	return avatar;
}
public final void setTime(String time) {
	this.time = time;
}
public final String getTitle() {
	return title;
}
public final String getTime() {
	return time;
}
@Override
public String toString() {
	// toString omits distance and address.
	return "OrganizeShop [actid=" + actId + ", userid=" + userId + ", avatar="
			+ avatar + ", name=" + name + ", age=" + age + ", sex=" + sex
			+ ", price=" + price + ", title=" + title + ", image=" + image
			+ ", time=" + time + ", surplus=" + surplus + "]";
}

	private String address;

	public final void setUserName(String name) {
		this.name = name;
	}

	public final void setUserPict(String avatar) {
		this.avatar = avatar;
	}

	public final void setUserAge(String age) {
		this.age = age;
	}

	public final void setUserSex(String sex) {
		this.sex = sex;
	}

	/**
	 * setAmount writes surplus, read by getSurplus.
	 */
	public final void setAmount(int surplus) {
		this.surplus = surplus;
	}

	public final void setPict(String image) {
		this.image = image;
	}

	/**
	 * setScore stores its argument into distance, so getDistance returns whatever was last set
	 * through it, overwriting any earlier setDistance call.
	 */
	public final void setScore(double distance) {
		this.distance = distance;
	}

	public final String getOrganizerId() {
		return userId;
	}

	public final String getCoverUrl() {
		return image;
	}

	public final String getLogoUrl() {
		return avatar;
	}

	/**
	 * getShopName returns title, set via setTitle.
	 */
	public final String getShopName() {
		return title;
	}

	public final String getActivityId() {
		return actId;
	}

	public final String getAddress() {
		return address;
	}
}
