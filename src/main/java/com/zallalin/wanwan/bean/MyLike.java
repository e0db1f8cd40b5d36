/*
 * Plain bean of seven text fields, each stored and returned as given, with two extra names for
 * reading.
 */
package com.zallalin.wanwan.bean;

public class MyLike {

	/**
	 * All package-private and null until set; no field has a default.
	 */
	String itemId, name, pict, distance, mid, type, time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPict() {
		return pict;
	}

	public void setPict(String pict) {
		this.pict = pict;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Alias of getItemId.
	 */
	public String getId() {
		return itemId;
	}

	/**
	 * Returns mid, the same value as getMid.
	 */
	public String getObjId() {
		return mid;
	}
}
