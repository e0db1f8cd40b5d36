/*
 * Serializable record of an activity order, with an id, name, date, address, distance string and
 * an OrganizeShop, which also implements Serializable, so the nested object can be serialized with
 * it. Some getters are second names for the same fields.
 */
package com.zallalin.wanwan.bean.shop;

import java.io.Serializable;

public class ActivitiesOrder implements Serializable {
	private String id;
	private String name;
	private String date;
	private String address;
	private String distance;
	private OrganizeShop organize;

	public final String getId() {
		return id;
	}

	public final void setOrganize(OrganizeShop organize) {
		this.organize = organize;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final OrganizeShop getOrganize() {
		return organize;
	}

	@Override
	public String toString() {
		return "ActivitiesOrder [id=" + id + ", name=" + name + ", date="
				+ date + ", address=" + address + ", distance=" + distance
				+ ", organize=" + organize + "]";
	}

	private String description;

	/**
	 * getShop, getMerchantId and getTitle return the same values as getOrganize, getId and
	 * getName, so either name reads one stored field.
	 */
	public final OrganizeShop getShop() {
		return organize;
	}

	public final String getMerchantId() {
		return id;
	}

	public final String getTitle() {
		return name;
	}

	public final String getDescription() {
		return description;
	}
}
