/*
 * Holds one entry with a User and a set of strings, each with accessors. A second group of setters
 * stores into fields under other names, and the getters return those values under their own names.
 * For example, setZanState followed by getAddress yields the state. duserId and dname are the only
 * fields that the second group writes under matching names.
 */
package com.zallalin.wanwan.bean;

public class UserZan {
    String phone;
    String city;
    String remark;
    String zanId;
    String nickname;
    String token;
    String address;
    String avatar;
    String region;
    String gender;
    String content;
    String time;
    User user;
    public final User getUser() {
        return this.user;
    }

    public final void setUser(User value) {
        this.user = value;
    }


    public final void setToken(String value) {
        this.token = value;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setZanId(String value) {
        this.zanId = value;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String value) {
        this.time = value;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String value) {
        this.content = value;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String value) {
        this.avatar = value;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String value) {
        this.nickname = value;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setGender(String value) {
        this.gender = value;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setCity(String value) {
        this.city = value;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setRegion(String value) {
        this.region = value;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final void setRemark(String value) {
        this.remark = value;
    }

	String duserId;

	String dname;

	/**
	 * Stores into address, so getAddress returns this value and any earlier setAddress value is
	 * replaced.
	 */
	public final void setZanState(String address) {
		this.address = address;
	}

	/**
	 * Stores into remark, so getRemark returns it.
	 */
	public final void setMoney(String remark) {
		this.remark = remark;
	}

	/**
	 * Same field as setZanId.
	 */
	public final void setDid(String zanId) {
		this.zanId = zanId;
	}

	public final void setDuserId(String duserId) {
		this.duserId = duserId;
	}

	public final void setDname(String dname) {
		this.dname = dname;
	}

	/**
	 * Stores into nickname, so getNickname returns the content passed here.
	 */
	public final void setDcontent(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Stores into city, so getCity returns it.
	 */
	public final void setState(String city) {
		this.city = city;
	}

	/**
	 * Stores into region, so getRegion returns it.
	 */
	public final void setImg(String region) {
		this.region = region;
	}

	/**
	 * Stores into phone, so getPhone returns it.
	 */
	public final void setVideoImg(String phone) {
		this.phone = phone;
	}
}
