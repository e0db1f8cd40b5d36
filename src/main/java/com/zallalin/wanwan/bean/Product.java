/*
 * Serializable bean for one product with text prices, stock, specs, images and descriptions,
 * double weight and volume, and a list of users. Many setters come in alias groups writing one
 * field, and several getters read a field under another name, so the last call in a group wins and
 * a value set under one name is read back under another.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getDescription() {
		return description;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getBrand() {
		return brand;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProductId() {
		return productId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCover() {
		return cover;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPrice() {
		return price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getStock() {
		return stock;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSpecs() {
		return specs;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * weight and volume default to 0.0 until set; they are the only numeric fields.
	 */
	public double getWeight() {
		return weight;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public double getVolume() {
		return volume;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	String productId, name, cover, price, category, originalPrice, salePrice, stock;

	String unit;

	String imageUrl, specs, brand;

	String sku, description, tags, detailUrl;

	/**
	 * 重量
	 */
	double weight;

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * 体积
	 */
	double volume;

	String address;

	String buyAmount;

	String distance;

	String score;

	String per;

	String typeBooking;

	String typeMenu;

	String areaLabel;

	String type;

	String storeName;

	String summary;

	List<User> applyUsers;

	/**
	 * setMid, setPid and setProductId all write productId, which getId and getProductId return.
	 */
	public void setMid(String productId) {
		this.productId = productId;
	}

	public void setPid(String productId) {
		this.productId = productId;
	}

	public String getId() {
		return productId;
	}

	/**
	 * setPict, setPicUrl and setImageUrl write imageUrl; getImage and getImageUrl read it.
	 */
	public void setPict(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPicUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImage() {
		return imageUrl;
	}

	/**
	 * Writes name, the same field as setName.
	 */
	public void setTitle(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setBuyAmount(String buyAmount) {
		this.buyAmount = buyAmount;
	}

	/**
	 * Returns buyAmount, written by setBuyAmount.
	 */
	public String getStoreInfo() {
		return buyAmount;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Returns distance, written by setDistance.
	 */
	public String getSubName() {
		return distance;
	}

	/**
	 * Writes tags like setTags; getLabel reads them.
	 */
	public void setLabel(String tags) {
		this.tags = tags;
	}

	public String getLabel() {
		return tags;
	}

	/**
	 * Writes description like setDescription; getEntrance and getDescription both read it.
	 */
	public void setDesc(String description) {
		this.description = description;
	}

	public String getEntrance() {
		return description;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setPer(String per) {
		this.per = per;
	}

	/**
	 * Returns per, written by setPer.
	 */
	public String getTotal() {
		return per;
	}

	public void setTypeBooking(String typeBooking) {
		this.typeBooking = typeBooking;
	}

	public void setTypeMenu(String typeMenu) {
		this.typeMenu = typeMenu;
	}

	public void setAreaLabel(String areaLabel) {
		this.areaLabel = areaLabel;
	}

	/**
	 * Writes originalPrice like setOriginalPrice, read by getOriginalPrice.
	 */
	public void setOldPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getType() {
		return type;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getSummary() {
		return summary;
	}

	public List<User> getApplyUsers() {
		return applyUsers;
	}
}
