/*
 * Holds an Account together with profile strings for it. The account reference is final and set
 * only by the constructor, while token, avatar, name, signature, address and remark are
 * package-visible and each has a setter. Getters exist for token, avatar and address.
 */
package com.zallalin.wanwan.bean;

public final class AccountInfo {
    /**
     * Fixed at construction; no setter in this class can replace it.
     */
    final Account account;
    String token;
    String avatar;
    String name;
    String signature;
    String address;
    String remark;

    public AccountInfo(Account account) {
        this.account = account;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String value) {
        this.token = value;
    }

    
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAvatar(String value) {
        this.avatar = value;
    }

    public final void setSignature(String value) {
        this.signature = value;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

	public final String getAccountId() {
		return avatar;
	}
}
