/*
 * Name and value pair with getters only; neither constructor assigns either field.
 */
package com.zallalin.wanwan.bean;

public class NameValuePair {
	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	private String name, value;

	public NameValuePair() {
	};

	public NameValuePair(byte ignored) {
	};
}
