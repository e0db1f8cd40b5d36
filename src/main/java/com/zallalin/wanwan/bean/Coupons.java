/*
 * Wraps a single code string with a getter and setter.
 */
package com.zallalin.wanwan.bean;

public class Coupons {
	private String code;

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}
}
