/*
 * Holds a postal address: province, city, district, street, detail and postcode strings, plus a
 * public Baidu map LatLng. It extends BaseHttpResult, and setAddress and getAddress are second
 * names for detail.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.baidu.mapapi.model.LatLng;

public class Address extends BaseHttpResult {

	private String province;
	private String city;
	private String district;
	private String street;
	private String detail;
	private String postcode;
	/**
	 * location is a public field with no accessor, so callers read and write it directly.
	 */
	public LatLng location;

	public final void setDetail(String detail2) {
		this.detail = detail2;
	}

	/**
	 * getDetail and getAddress return the same detail field.
	 */
	public final String getDetail() {
		return detail;
	}

	public final void setProvince(String province2) {
		this.province = province2;
	}

	public final String getProvince() {
		return province;
	}

	public final void setDistrict(String district2) {
		this.district = district2;
	}

	public final String getDistrict() {
		return district;
	}

	public final void setStreet(String street2) {
		this.street = street2;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setPostcode(String postcode2) {
		this.postcode = postcode2;
	}

	private String name;

	private String code;

	private String level;

	private String type;

	private String addrId;

	/** The place's name, which the lists show and hand on as its district. */
	public final void setName(String name) {
		this.district = name;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setLevel(String level) {
		this.level = level;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	/**
	 * Writes the same detail field as setDetail, so whichever of the two runs last wins.
	 */
	public final void setAddress(String detail) {
		this.detail = detail;
	}

	public final String getAddress() {
		return detail;
	}
}
