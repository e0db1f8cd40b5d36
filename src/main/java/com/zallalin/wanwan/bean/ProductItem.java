/*
 * Serializable bean for one order line: id, name, image, spec, price and quantity as text, plus
 * money.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;

public class ProductItem implements Serializable {

	String itemId, name, image, spec, price, quantity;

	public String getName() {
		return name;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getPrice() {
		return price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	String money;

	/**
	 * Alias of setItemId.
	 */
	public void setPid(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Writes quantity like setQuantity; getCount and getQuantity both read it.
	 */
	public void setAmount(String quantity) {
		this.quantity = quantity;
	}

	public String getCount() {
		return quantity;
	}

	/**
	 * Writes spec like setSpec.
	 */
	public void setUnit(String spec) {
		this.spec = spec;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
