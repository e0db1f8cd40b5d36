package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.baidu.mapapi.model.LatLng;

/**
 * Extends BaseHttpResult, so it can be returned wherever that type is expected.
 */
public class Address extends BaseHttpResult {

	private String province;
	private String city;
	private String district;
	private String street;
	private String detail;
	private String postcode;
	/**
	 * location is public with no accessor and stays null until assigned.
	 */
	public LatLng location;

	public final void setDetail(String detail2) {
		this.detail = detail2;
	}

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
}
