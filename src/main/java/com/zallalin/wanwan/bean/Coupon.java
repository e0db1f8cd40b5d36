/*
 * Holds one coupon: an int id and type, with everything else kept as strings, money, reduce and
 * discount included. This class parses none of them.
 */
package com.zallalin.wanwan.bean;

public class Coupon {
	private int id;
	private String scopeText;
	private String title;
	private String limitText;
	private String money;
	/**
	 * enable is a String, not a boolean, and the getter returns it exactly as stored.
	 */
	private String enable;
	/**
	 * type is an int, so an unset coupon reports 0.
	 */
	private int type;
	private String endTimeText;
	private String reduce;
	private String discount;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setScopeText(String scopeText) {
		this.scopeText = scopeText;
	}

	public final String getScopeText() {
		return scopeText;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getTitle() {
		return title;
	}

	public final void setLimitText(String limitText) {
		this.limitText = limitText;
	}

	public final String getLimitText() {
		return limitText;
	}

	public final void setMoney(String money) {
		this.money = money;
	}

	public final String getMoney() {
		return money;
	}

	public final void setEnable(String enable) {
		this.enable = enable;
	}

	public final String getEnable() {
		return enable;
	}

	public final void setEndTimeText(String endTimeText) {
		this.endTimeText = endTimeText;
	}

	public final int getType() {
		return type;
	}

	public final void setReduce(String reduce) {
		this.reduce = reduce;
	}

	public final String getEndTimeText() {
		return endTimeText;
	}

	public final void setDiscount(String discount) {
		this.discount = discount;
	}

	public final String getReduce() {
		return reduce;
	}

	public final String getDiscount() {
		return discount;
	}

	/**
	 * Prints every field, using snake_case labels such as scope_text and end_time_text instead of
	 * the Java field names.
	 */
	@Override
	public String toString() {
		return "Coupon [id=" + id + ", scope_text=" + scopeText + ", title="
				+ title + ", limit_text=" + limitText + ", money=" + money
				+ ", enable=" + enable + ", type=" + type + ", end_time_text="
				+ endTimeText + ", reduce=" + reduce + ", discount=" + discount
				+ "]";
	}

}
