/*
 * Holds text fields for one entry: title, image, URL, description and price, plus isFavour,
 * maxReduce, cost and discount, each returned exactly as stored with no parsing.
 */
package com.zallalin.wanwan.bean;

public class OrderHui {

	String title, image, url, desc, price;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	String isFavour;

	String maxReduce;

	String cost;

	String discount;

	/**
	 * Writes title, the same field setTitle writes; the later call wins.
	 */
	public void setFavourText(String title) {
		this.title = title;
	}

	public void setIsFavour(String isFavour) {
		this.isFavour = isFavour;
	}

	/**
	 * The four getters from here down read isFavour, maxReduce, cost and discount under the names
	 * getHuiType, getMaxDiscount, getMinAmount and getDiscountRate.
	 */
	public String getHuiType() {
		return isFavour;
	}

	public void setMaxReduce(String maxReduce) {
		this.maxReduce = maxReduce;
	}

	public String getMaxDiscount() {
		return maxReduce;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getMinAmount() {
		return cost;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountRate() {
		return discount;
	}
}
