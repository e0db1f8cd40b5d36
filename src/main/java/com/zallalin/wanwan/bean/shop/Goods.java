/*
 * Sellable item extending the base HTTP result, with sale and use times, two images, prices,
 * stock, limits, counts and flags. Several fields can be written under two setter names, such as
 * setSTime and setStartSaleTime for startSaleTime or setPictB and setLargeImage for largeImage.
 * GoodsDetail inherits these fields through the final accessors, so subclasses reach them only
 * through these methods.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

public class Goods extends BaseHttpResult {
	/**
	 * startSaleTime, endSaleTime and endUserTime are strings with no format check, so any date
	 * logic must parse them first.
	 */
	private String startSaleTime;
	private String largeImage;
	private String smallImage;
	private String endSaleTime;
	private String name;
	private String endUserTime;
	private int status;
	/**
	 * purchasePrice and originalPrice are ints while price is a String, so the sale price cannot
	 * be compared with the original price without parsing price.
	 */
	private int purchasePrice;
	private int type;
	private int id;
	/**
	 * buyLimit and stock are plain ints with no check between them, and 0 is also what an unset
	 * field holds.
	 */
	private int buyLimit;
	private String price;
	private int stock;
	private int refund;
	private int saleCount;
	private int originalPrice;
	/**
	 * numsType is returned by getNumsType and, through it, by GoodsDetail.getPeopleType.
	 */
	private int numsType;
	private boolean room;
	private boolean comment;
	public final void setStatus(int status) {
		this.status = status;
	}
	public final void setRoom(boolean room) {
		this.room = room;
	}
	public final void setPurchasePrice(int purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public final void setComment(boolean comment) {
		this.comment = comment;
	}
	public final void setType(int type) {
		this.type = type;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setBuyLimit(int buyLimit) {
		this.buyLimit = buyLimit;
	}
	public final void setStartSaleTime(String startSaleTime) {
		this.startSaleTime = startSaleTime;
	}
	public final String getLargeImage() {
		return largeImage;
	}
	public final void setStock(int stock) {
		this.stock = stock;
	}
	public final void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}
	public final void setRefund(int refund) {
		this.refund = refund;
	}
	public final void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}
	public final String getSmallImage() {
		return smallImage;
	}
	public final String getName() {
		return name;
	}
	public final void setEndSaleTime(String endSaleTime) {
		this.endSaleTime = endSaleTime;
	}
	public final void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}
	public final int getStatus() {
		return status;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setNumsType(int numsType) {
		this.numsType = numsType;
	}
	public final int getId() {
		return id;
	}
	public final void setEndUserTime(String endUserTime) {
		this.endUserTime = endUserTime;
	}
	public final void setOriginalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}
	public final int getBuyLimit() {
		return buyLimit;
	}
	public final void setPrice(String price) {
		this.price = price;
	}
	public final String getPrice() {
		return price;
	}
	public final int getStock() {
		return stock;
	}
	public final int getRefund() {
		return refund;
	}
	public final int getSaleCount() {
		return saleCount;
	}
	public final int getNumsType() {
		return numsType;
	}
	public final int getOriginalPrice() {
		return originalPrice;
	}
	public final boolean isRoom() {
		return room;
	}
	@Override
	public String toString() {
		// The labels isRoom and isComment are the output names for room and comment.
		return "Goods [startSaleTime=" + startSaleTime + ", largeImage="
				+ largeImage + ", smallImage=" + smallImage + ", endSaleTime="
				+ endSaleTime + ", name=" + name + ", endUserTime="
				+ endUserTime + ", status=" + status + ", purchasePrice="
				+ purchasePrice + ", type=" + type + ", id=" + id
				+ ", buyLimit=" + buyLimit + ", price=" + price + ", stock="
				+ stock + ", refund=" + refund + ", saleCount=" + saleCount
				+ ", numsType=" + numsType + ", originalPrice=" + originalPrice
				+ ", isRoom=" + room + ", isComment=" + comment + "]";
	}

	/**
	 * setCType writes type, the same field as setType.
	 */
	public final void setCType(int type) {
		this.type = type;
	}

	public final void setCommentFlag(boolean comment) {
		this.comment = comment;
	}

	/**
	 * setSTime and setETime mirror setStartSaleTime and setEndSaleTime.
	 */
	public final void setSTime(String startSaleTime) {
		this.startSaleTime = startSaleTime;
	}

	public final void setETime(String endSaleTime) {
		this.endSaleTime = endSaleTime;
	}

	/**
	 * setEndTime fills endUserTime, not endSaleTime, so it is not the counterpart of setETime.
	 */
	public final void setEndTime(String endUserTime) {
		this.endUserTime = endUserTime;
	}

	/**
	 * setNums writes numsType like setNumsType does.
	 */
	public final void setNums(int numsType) {
		this.numsType = numsType;
	}

	/**
	 * setPictB fills largeImage and setPictS fills smallImage, matching setLargeImage and
	 * setSmallImage.
	 */
	public final void setPictB(String largeImage) {
		this.largeImage = largeImage;
	}

	public final void setPictS(String smallImage) {
		this.smallImage = smallImage;
	}

	/**
	 * setSales writes saleCount, read back by getSaleCount.
	 */
	public final void setSales(int saleCount) {
		this.saleCount = saleCount;
	}
}
