/*
 * Plain bean of text fields: names, a picture, a distance, ids, type codes and flags such as hui,
 * isour and isLive, each stored and returned as given; it does not implement Serializable.
 */
package com.zallalin.wanwan.bean;

public class JingxuanContent {
	public String getHui() {
		return hui;
	}

	public void setHui(String hui) {
		this.hui = hui;
	}

	public String getIsour() {
		return isour;
	}

	public void setIsour(String isour) {
		this.isour = isour;
	}

	private String hui;

	private String isour;

	public String getPict() {
		return pict;
	}

	public void setPict(String pict) {
		this.pict = pict;
	}

	private String pict;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * btype and stype have setters but no getters, so toString is the only place their values are
	 * read.
	 */
	private String distance, btype, stype, name, longName;

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTypeOrder() {
		return typeOrder;
	}

	public void setTypeOrder(String typeOrder) {
		this.typeOrder = typeOrder;
	}

	private String mid, typeOrder;

	public String getIsLive() {
		return isLive;
	}

	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	private String isLive;

	/**
	 * Lists every field, with typeOrder printed under the label type_order.
	 */
	@Override
	public String toString() {
		return "JingxuanContent [pict=" + pict + ", distance=" + distance + ", btype=" + btype + ", stype=" + stype
				   + ", name=" + name + ", longName=" + longName + ", mid=" + mid + ", type_order=" + typeOrder
				   + ", hui=" + hui + ", isour=" + isour + ", isLive="
				   + isLive + "]";
	}

	public void setBtype(String btype) {
		this.btype = btype;
	}

	/**
	 * Alias of setIsour writing the same isour field; the later call wins.
	 */
	public void setIsOur(String isour) {
		this.isour = isour;
	}
}
