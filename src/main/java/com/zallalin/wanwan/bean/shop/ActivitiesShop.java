/*
 * Shop entry with an id, title, address, tag, string coordinates, an integer distance and a list
 * of OrganizeShop entries. A second set of setters, setMid, setMerchantName, setDesc and
 * setProducts, writes into id, title, tag and list, so data arriving under either naming fills the
 * same getters, and the setter called last decides each value.
 */
package com.zallalin.wanwan.bean.shop;

import java.util.List;

public class ActivitiesShop {
  private String id;
  private String title;
  private String address;
  private String tag;
  /**
   * lat and lnt are held as strings exactly as given; any numeric use has to parse them and cope
   * with null.
   */
  private String lat;
  private String lnt;
  /**
   * distance is an int, so it is 0 when never set, which looks the same as a real distance of
   * zero.
   */
  private int distance;
  private List<OrganizeShop> list;
  public final String getId() {
	return id;
  }
  public final void setDistance(int distance) {
	this.distance = distance;
  }
  public final void setId(String id) {
	this.id = id;
  }
public final void setList(List<OrganizeShop> list) {
	this.list = list;
}
public final String getLat() {
	return lat;
}
public final void setLat(String lat) {
	this.lat = lat;
}
public final String getLnt() {
	return lnt;
}
public final void setLnt(String lnt) {
	this.lnt = lnt;
}
public final String getTitle() {
	return title;
}
public final void setTitle(String title) {
	this.title = title;
}
public final String getAddress() {
	return address;
}
public final void setAddress(String address) {
	this.address = address;
}
public final String getTag() {
	return tag;
}
public final void setTag(String tag) {
	this.tag = tag;
}
public final int getDistance() {
	return distance;
}
public final List<OrganizeShop> getList() {
	return list;
}
@Override
public String toString() {
	return "ActivitiesShop [id=" + id + ", title=" + title + ", address="
			+ address + ", tag=" + tag + ", lat=" + lat + ", lnt=" + lnt
			+ ", distance=" + distance + ", list=" + list + "]";
}

	public final void setMid(String id) {
		this.id = id;
	}

	public final void setMerchantName(String title) {
		this.title = title;
	}

	/**
	 * setDesc stores into tag rather than a separate field, so getTag returns whatever text came
	 * through setDesc or setTag last.
	 */
	public final void setDesc(String tag) {
		this.tag = tag;
	}

	public final void setProducts(List<OrganizeShop> list) {
		this.list = list;
	}
}
