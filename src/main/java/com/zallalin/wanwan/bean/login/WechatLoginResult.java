/*
 * Holds the three values of a login reply, an open id, an access token and a refresh token, on top
 * of what the base HTTP result carries; each private field is read and written only through its
 * own final accessor pair.
 */
package com.zallalin.wanwan.bean.login;

import com.zallalin.wanwan.api.BaseHttpResult;

public class WechatLoginResult extends BaseHttpResult {
	private String openId;
	private String accessToken;
	private String refreshToken;
	public final void setOpenId(String openId) {
		this.openId = openId;
	}
	public final String getOpenId() {
		return openId;
	}
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public final String getAccessToken() {
		return accessToken;
	}
	public final void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	public final String getRefreshToken() {
		return refreshToken;
	}

}
