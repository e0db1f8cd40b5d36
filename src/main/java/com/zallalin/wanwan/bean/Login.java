/*
 * Holds login data: an email and password, a type, open id, token and union id, plus an expiry
 * kept as a long.
 */
package com.zallalin.wanwan.bean;

public class Login {

	private String email, password;

	public String getEmail() {
		return email;
	}

	public void setExpires(long expires) {
		this.expires = expires;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Stores the access token argument in token, which getToken returns.
	 */
	public void setToken(String access_token) {
		this.token = access_token;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getUnionid() {
		return unionid;
	}

	public long getExpires() {
		return expires;
	}

	@Override
	public String toString() {
		return "Login [email=" + email + ", password=" + password + ", type=" + type + ", openId=" + openId
				   + ", token=" + token
				   + ", unionid=" + unionid + ", expires=" + expires + "]";
	}

	private String type, openId, token, unionid;

	/**
	 * Stays 0 until setExpires runs; the unit is whatever the caller passes.
	 */
	private long expires;
}
