/*
 * Order response extending the base HTTP result, holding an id, mid, title, name, address, price,
 * image, date and ShopManager list. setCid, setMerchant and setPict are second names for setId,
 * setName and setImage, and getImageUrl mirrors getImage, so both naming schemes meet in the same
 * fields.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class ComboOrder extends BaseHttpResult {

	private String id;
	private String mid;
	private String title;
	private String name;
	private String address;
	private String price;
	private String image;
	private String date;
	/**
	 * managers keeps the reference passed to setManagers without copying.
	 */
	private List<ShopManager> managers;

	public final void setManagers(List<ShopManager> managers) {
		this.managers = managers;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getMid() {
		return mid;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final List<ShopManager> getManagers() {
		return managers;
	}

	@Override
	public String toString() {
		// toString leaves out managers, so logged orders do not show manager entries.
		return "ComboOrder [id=" + id + ", mid=" + mid + ", title=" + title
				+ ", name=" + name + ", address=" + address + ", price="
				+ price + ", image=" + image + ", date=" + date + "]";
	}

	/**
	 * setCid writes id just as setId does; whichever is called last wins.
	 */
	public final void setCid(String id) {
		this.id = id;
	}

	/**
	 * setMerchant stores into name, so getName returns the merchant text.
	 */
	public final void setMerchant(String name) {
		this.name = name;
	}

	public final void setPict(String image) {
		this.image = image;
	}

	public final String getImageUrl() {
		return image;
	}
}
