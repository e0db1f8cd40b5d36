package com.zallalin.wanwan.bean.shop;

import java.util.List;

/**
 * A bar's take-order menu: status code and message, the service user and bar from "extinfo",
 * and the catalogs. code and msg keep their defaults when the response lacks them.
 */
public class TakeOrderResult {

	private int code;
	private String msg;
	private int serviceUserId;
	private String serviceUserName;
	private String serviceUserPict;
	private String serviceUserPhone;
	private String actInfo;
	private String barName;
	private List<TakeOrderParent> catalogs;

	public final void setCode(int code) {
		this.code = code;
	}

	public final int getStatus() {
		return code;
	}

	public final void setMsg(String msg) {
		this.msg = msg;
	}

	public final String getMsg() {
		return msg;
	}

	/**
	 * The message text, shown when the status is not 1000.
	 */
	public final String getDate() {
		return msg;
	}

	public final void setServiceUserId(int serviceUserId) {
		this.serviceUserId = serviceUserId;
	}

	/**
	 * The service user id as text, the form the confirm screen reads it back in.
	 */
	public final String getUser() {
		return String.valueOf(serviceUserId);
	}

	public final void setServiceUserName(String serviceUserName) {
		this.serviceUserName = serviceUserName;
	}

	public final void setServiceUserPict(String serviceUserPict) {
		this.serviceUserPict = serviceUserPict;
	}

	public final String getHead() {
		return serviceUserPict;
	}

	public final void setServiceUserPhone(String serviceUserPhone) {
		this.serviceUserPhone = serviceUserPhone;
	}

	public final void setActInfo(String actInfo) {
		this.actInfo = actInfo;
	}

	public final void setBarName(String barName) {
		this.barName = barName;
	}

	public final String getName() {
		return barName;
	}

	public final void setCatalogs(List<TakeOrderParent> catalogs) {
		this.catalogs = catalogs;
	}

	public final List<TakeOrderParent> getParents() {
		return catalogs;
	}
}
