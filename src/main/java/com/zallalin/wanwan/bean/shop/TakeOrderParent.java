package com.zallalin.wanwan.bean.shop;

import java.util.List;

/**
 * One catalog of a bar's take-order menu with its products. The menu screen keeps the start and
 * end index of the products in its flat list and the count selected in this catalog.
 */
public class TakeOrderParent {

	private int id;
	private String name;
	private List<TakeOrderDetail> products;
	private int count;
	private int startIndex;
	private int endIndex;

	public final void setId(int id) {
		this.id = id;
	}

	public final int getId() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setProducts(List<TakeOrderDetail> products) {
		this.products = products;
	}

	public final List<TakeOrderDetail> getDetails() {
		return products;
	}

	public final List<TakeOrderDetail> getList() {
		return products;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getCount() {
		return count;
	}

	public final void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public final int getStart() {
		return startIndex;
	}

	public final void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
}
