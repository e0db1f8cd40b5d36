/*
 * Holds one order as a Serializable bean of text fields plus a user, a user id and a list of
 * ProductItem. Many accessors store into or read from a field whose name differs from the
 * accessor, and several setters share one field, so the last call in such a group decides the
 * value and a getter may return what a differently named setter stored. Some getters replace null
 * with a default, an empty string for text, "0" for amounts and "1" for remark, while other
 * getters on the same field return it raw.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

	String title, subtitle, createTime, note, remark, freight, discount, tax, refundAmount, refundStatus, originalPrice,
				   receiverName, receiverPhone, receiverAddress, orderId, productId, shopId, couponId, logisticsNo,
				   tradeNo, orderNo, shipNo, shipCompany, payStatus, payType, payMethod, status, orderTime, total, price,
				   count, paidAmount, payOrderNo;

	/**
	 * Written by setUser and setServiceUser.
	 */
	User user;

	public String getPayMethod() {
		// Null reads as the empty string, so callers can show it without a null check.
		return payMethod == null ? "" : payMethod;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getShipNo() {
		// Reads shipNo, written by setShipNo and setTicket, with an empty string for null.
		return shipNo == null ? "" : shipNo;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getShipCompany() {
		// Reads shipCompany, written by setShipCompany and setAddress, with an empty string for
		// null.
		return shipCompany == null ? "" : shipCompany;
	}

	public void setShipNo(String shipNo) {
		this.shipNo = shipNo;
	}

	public String getFreight() {
		// Returns "0" for null; freight is written by setFreight and setState, so setState("5")
		// makes this return "5".
		return freight == null ? "0" : freight;
	}

	public void setShipCompany(String shipCompany) {
		this.shipCompany = shipCompany;
	}

	public String getTotal() {
		// Reads price, which setTotal and setAmount write, with "0" for null; the total field
		// itself is read by getTotalText.
		return price == null ? "0" : price;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getCount() {
		// Reads count with "0" for null; setCount, setPrice and setBuyPrice all write count, and
		// getPrice returns the same field without the default.
		return count == null ? "0" : count;
	}

	/** 设置总计**/
	public void setTotal(String price) {
		this.price = price;
	}

	public String getRemark() {
		// Null reads as "1" here, while getType returns the same remark field raw: after
		// setType(null), getRemark gives "1" and getType gives null.
		return remark == null ? "1" : remark;
	}

	/** 设置 数量**/
	public void setCount(String count) {
		this.count = count;
	}

	public User getUser() {
		return user;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setItems(List<ProductItem> items) {
		this.items = items;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPayTime() {
		// Returns tradeNo, written by setPayTime and setLinkAddress.
		return tradeNo;
	}

	public void setPayTime(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getReceiverName() {
		// Returns receiverPhone, which setReceiverPhone and setLinkman write.
		return receiverPhone;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverPhone() {
		// Returns receiverAddress, which setOrderNo writes.
		return receiverAddress;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverAddress() {
		// Returns orderNo, written by setSubtitleText and setActId.
		return orderNo;
	}

	public void setOrderNo(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getTradeNo() {
		// Returns payType, written by setStatus and setPid1.
		return payType;
	}

	public void setSubtitleText(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getStatus() {
		// Returns status, written by setPayType and setOverdue.
		return status;
	}

	public void setStatus(String payType) {
		this.payType = payType;
	}

	public String getPayType() {
		// Returns originalPrice, written by setTradeNo and setMoney.
		return originalPrice;
	}

	public void setPayType(String status) {
		this.status = status;
	}

	public String getOrderNoText() {
		// Returns paidAmount, written by setPaidAmount and setFavourInfo.
		return paidAmount;
	}

	public void setTradeNo(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getRefundAmount() {
		// Returns refundAmount, written by setRefundAmount and setRefund.
		return refundAmount;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getRefundStatus() {
		// Returns refundStatus, written by setRefundStatus and setTime.
		return refundStatus;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getPayOrderNo() {
		return payOrderNo;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public List<ProductItem> getItems() {
		return items;
	}

	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public String getLogisticsNo() {
		// Returns couponId, shared with getShopName and written by setLogisticsNo and setMerchant.
		return couponId;
	}

	public void setLogisticsNo(String couponId) {
		this.couponId = couponId;
	}

	public String getTotalText() {
		// Returns total, written by setTotalText, setInpay and setInPay, with no null default.
		return total;
	}

	public void setTotalText(String total) {
		this.total = total;
	}

	public String getDiscount() {
		// Returns discount, written by setDiscount and setState1.
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getTax() {
		// "0" for null; setTax and setRestMinuteForPay both write tax.
		return tax == null ? "0" : tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getNote() {
		// Empty string for null; setNote and setStateName1 write note, and getStatusText returns
		// it without the default.
		return note == null ? "" : note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getRemarkText() {
		// Reads logisticsNo, written by setRemarkText and setStateName2, with an empty string for
		// null.
		return logisticsNo == null ? "" : logisticsNo;
	}

	public void setRemarkText(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public String getOrderId() {
		// Reads productId, written by setShopId and setOid, with an empty string for null.
		return productId == null ? "" : productId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getShopId() {
		// Reads shopId with an empty string for null; setCreateTime, setPict and setPicUrl write
		// it and getImageUrl returns it raw.
		return shopId == null ? "" : shopId;
	}

	public void setShopId(String productId) {
		this.productId = productId;
	}

	public String getCreateTime() {
		// Reads createTime with an empty string for null; setCouponId, setPtitle and setName write
		// it.
		return createTime == null ? "" : createTime;
	}

	public void setCreateTime(String shopId) {
		this.shopId = shopId;
	}

	public String getCouponId() {
		// Reads payStatus with an empty string for null; setPayStatus and setDateTime write it.
		return payStatus == null ? "" : payStatus;
	}

	public void setCouponId(String createTime) {
		this.createTime = createTime;
	}

	String userId;

	List<ProductItem> items;

	String phone;

	String linkphone;

	String fullAddr;

	String totalAmount;

	/**
	 * setId, setBid and setOrderId all write orderId, which getId returns.
	 */
	public void setId(String orderId) {
		this.orderId = orderId;
	}

	public void setBid(String orderId) {
		this.orderId = orderId;
	}

	public String getId() {
		return orderId;
	}

	public void setOid(String productId) {
		this.productId = productId;
	}

	public void setState(String freight) {
		this.freight = freight;
	}

	public void setInpay(String total) {
		this.total = total;
	}

	public void setInPay(String total) {
		this.total = total;
	}

	public void setRestMinuteForPay(String tax) {
		this.tax = tax;
	}

	public void setType(String remark) {
		this.remark = remark;
	}

	public String getType() {
		return remark;
	}

	public void setState1(String discount) {
		this.discount = discount;
	}

	public void setStateName1(String note) {
		this.note = note;
	}

	public String getStatusText() {
		return note;
	}

	public void setStateName2(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public void setServiceUser(User user) {
		this.user = user;
	}

	public void setPict(String shopId) {
		this.shopId = shopId;
	}

	public void setPicUrl(String shopId) {
		this.shopId = shopId;
	}

	public String getImageUrl() {
		return shopId;
	}

	public void setMerchant(String couponId) {
		this.couponId = couponId;
	}

	public String getShopName() {
		return couponId;
	}

	public void setPrice(String count) {
		this.count = count;
	}

	public void setBuyPrice(String count) {
		this.count = count;
	}

	public String getPrice() {
		return count;
	}

	public void setAmount(String price) {
		this.price = price;
	}

	public void setDateTime(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setAddress(String shipCompany) {
		this.shipCompany = shipCompany;
	}

	public void setTicket(String shipNo) {
		this.shipNo = shipNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProductItems(List<ProductItem> items) {
		this.items = items;
	}

	public void setMoney(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setOriginalMoney(String totalAmount) {
		// Only writer of totalAmount, which getTotalAmount returns.
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setFavourMoney(String title) {
		this.title = title;
	}

	public void setFavourInfo(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setTime(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setOverdue(String status) {
		this.status = status;
	}

	public void setRefund(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setPid1(String payType) {
		this.payType = payType;
	}

	public void setActId(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setLinkman(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public void setLinkAddress(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setFullAddr(String fullAddr) {
		this.fullAddr = fullAddr;
	}

	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}

	public void setPtitle(String createTime) {
		this.createTime = createTime;
	}

	public void setName(String createTime) {
		this.createTime = createTime;
	}

	public String getProductName() {
		// Returns title, written by setTitle and setFavourMoney.
		return title;
	}
}
