/*
 * Response for a package listing, extending the base HTTP result: a title and image, lists of
 * PackageShop and ShopManager, then a merchant name, id, address, people count, string
 * coordinates, distance, score, price, image list and detail list. image is readable as both
 * getImage and getBannerUrl, and merchantName as both getProductName and getName, so renaming
 * either field affects two getters.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;

import java.util.List;

public class ComboConfig extends BaseHttpResult{
	private String title;
	private String image;
	private List<PackageShop> packages;
	private List<ShopManager> managers; 
	/**
	 * setPackages and setManagers keep the caller's list objects, so later changes to those lists
	 * show through getPackages and getManagers.
	 */
	public final void setPackages(List<PackageShop> packages) {
		this.packages = packages;
	}
	public final void setManagers(List<ShopManager> managers) {
		this.managers = managers;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getImage() {
		return image;
	}
	public final void setImage(String image) {
		this.image = image;
	}
	public final List<PackageShop> getPackages() {
		return packages;
	}
	public final List<ShopManager> getManagers() {
		return managers;
	}
	

	private String merchantName;

	private String mid;

	private String address;

	private String peopleCount;

	/**
	 * distance is a double while score is a float and price a string, so code reading these three
	 * handles three different types.
	 */
	private double distance;

	private List<String> images;

	private float score;

	private String price;

	private String detailCount;

	private List<BarPopuDetail> details;

	private int imageCount;

	private int contentType;

	private List<User> users;

	/**
	 * latitude and longitude are strings as set, with no parsing or range check.
	 */
	private String latitude;

	private String longitude;

	public final void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	/**
	 * getProductName and getName both return merchantName, the value set by setMerchantName.
	 */
	public final String getProductName() {
		return merchantName;
	}

	public final String getName() {
		return merchantName;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}

	public final String getAddress() {
		return address;
	}

	public final String getPeopleCount() {
		return peopleCount;
	}

	public final double getDistance() {
		return distance;
	}

	public final List<String> getImages() {
		return images;
	}

	/**
	 * getBannerUrl reads the same image field as getImage.
	 */
	public final String getBannerUrl() {
		return image;
	}

	public final float getScore() {
		return score;
	}

	public final String getPrice() {
		return price;
	}

	public final String getDetailCount() {
		return detailCount;
	}

	public final List<BarPopuDetail> getDetails() {
		return details;
	}

	/**
	 * imageCount is stored separately from images, so it need not equal the size of that list.
	 */
	public final int getImageCount() {
		return imageCount;
	}

	public final int getContentType() {
		return contentType;
	}

	public final List<User> getUsers() {
		return users;
	}

	public final String getLatitude() {
		return latitude;
	}

	public final String getLongitude() {
		return longitude;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setPeopleCount(String peopleCount) {
		this.peopleCount = peopleCount;
	}

	public final void setImages(List<String> images) {
		this.images = images;
	}

	public final void setScore(float score) {
		this.score = score;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setDetailCount(String detailCount) {
		this.detailCount = detailCount;
	}

	public final void setDetails(List<BarPopuDetail> details) {
		this.details = details;
	}

	public final void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
