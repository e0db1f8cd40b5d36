/*
 * Holds one table booking as text fields plus an overdue flag, on top of the code and msg that
 * BaseHttpResult carries. Each field has one setter, while several getters read a field under a
 * second name: getBookId and getId both return id, and getArriveDate and getBookDate both return
 * arriveDate, so either name yields the same value.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

/**
 * One table booking at a shop. The list parser fills the shop, persons, picture and arrival; the
 * single-booking parser adds the merchant, phones and remark on top of code and msg.
 */
public class ShopBook extends BaseHttpResult {

	private String id;
	/**
	 * Set by setMid but read only through getProductId.
	 */
	private String mid;
	private String name;
	private String address;
	private String persons;
	private String picUrl;
	private String time;
	private String arriveDate;
	private String arriveTime;
	private boolean overdue;
	private String merchantName;
	/**
	 * orderPhone and mobile are separate fields: getPhoneLabel returns orderPhone and getPhone
	 * returns mobile, so swapping the two getters swaps what is shown.
	 */
	private String orderPhone;
	private String mobile;
	private String remark;
	private String price;
	private String priceNote;

	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final String getBookId() {
		return id;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}

	public final String getProductId() {
		return mid;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return address;
	}

	public final void setPersons(String persons) {
		this.persons = persons;
	}

	public final String getPers() {
		return persons;
	}

	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public final String getImage() {
		return picUrl;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	public final String getArriveDate() {
		return arriveDate;
	}

	public final String getBookDate() {
		return arriveDate;
	}

	public final void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public final String getArriveTime() {
		return arriveTime;
	}

	/**
	 * Only an overdue booking may be deleted from the list.
	 */
	public final void setOverdue(boolean overdue) {
		this.overdue = overdue;
	}

	/**
	 * Returns the overdue flag unchanged; no other state makes a booking deletable, so only
	 * setOverdue(true) enables deletion.
	 */
	public final boolean isDeletable() {
		return overdue;
	}

	public final void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	/**
	 * Returns merchantName, the value setMerchantName stored, not name or mid.
	 */
	public final String getProductName() {
		return merchantName;
	}

	public final void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public final String getPhoneLabel() {
		return orderPhone;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final String getPhone() {
		return mobile;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns remark as stored by setRemark; it stays null until setRemark is called.
	 */
	public final String getDescription() {
		return remark;
	}

	public final String getPrice() {
		return price;
	}

	public final String getPriceNote() {
		return priceNote;
	}
}
