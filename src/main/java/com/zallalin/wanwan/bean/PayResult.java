/*
 * Extends BaseHttpResult with payment text fields, app id, partner id, prepay id, package value,
 * time stamp, nonce, trade type and sign, each with a plain setter and getter, plus an external
 * order number that only has a setter.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;

public class PayResult extends BaseHttpResult {

	private String appId, partnerId, prepayId, packageValue, timeStamp, nonceStr, tradeType, sign;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Prints only prepayId, timeStamp and sign; the other fields stay out of the string.
	 */
	@Override
	public String toString() {
		return "WechatPay [prepayId=" + prepayId + ", timeStamp=" + timeStamp + ", sign=" + sign + "]";
	}

	private String exOrderNo;

	public void setExOrderNo(String exOrderNo) {
		this.exOrderNo = exOrderNo;
	}

	/**
	 * Keeps the raw response text and reads code, msg and info from it.
	 */
	public void setResult(String result) {
		setData(result);
		fillFromJson(result);
	}
}
