/*
 * Holds a name, a phone and a list of AccountInfo entries, with plain accessors.
 */
package com.zallalin.wanwan.bean;

import java.util.List;

public class Account {

	String name;
	String phone;
	List<AccountInfo> items;

	public final String getName() {
		return name;
	}

	public final void setName(String name2) {
		this.name = name2;
	}

	public final void setItems(List<AccountInfo> items2) {
		this.items = items2;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone2) {
		this.phone = phone2;
	}

	public final List<AccountInfo> getItems() {
		return items;
	}

	/**
	 * getAccountId returns the phone field; there is no separate id.
	 */
	public final String getAccountId() {
		return phone;
	}

	/**
	 * getBindings returns the same list object as getItems.
	 */
	public final List<AccountInfo> getBindings() {
		return items;
	}
}
