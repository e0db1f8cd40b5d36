/*
 * Carries a posted item (title, content, location, images, address, phone, createTime) together
 * with a User object, a flat set of profile strings and a friend list, as a plain mutable record.
 * No method checks or converts what it stores, so text such as createTime or phone keeps whatever
 * the caller supplied. Nothing is computed across fields: the user object, the profile strings and
 * the two lists are set independently, so nothing keeps them consistent with each other.
 */
package com.zallalin.wanwan.bean;

import java.util.List;

public class DynUserOrg {
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly without the accessors. dynId, avatar, hometown and hobby have setters but no
     * getters, so reading them from inside the package means touching the field itself.
     */
    String dynId;
    User user;
    String title;
    String content;
    String location;
    List<Image> images;
    String address;
    String phone;
    String createTime;
    String avatar;
    String nickname;
    String signature;
    String hometown;
    String hobby;
    String cover;
    String school;
    String job;
    String company;
    String remark;
    List<User> friends;
    String url;

    public final String getCover() {
        return cover;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getImages. A null list is accepted and returned as null.
     */
    public final void setImages(List<Image> images) {
        this.images = images;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setDynId(String dynId) {
        this.dynId = dynId;
    }

    /**
     * friends is held apart from the single user field. As with images, the setter and getFriends
     * pass the same list reference through unchanged.
     */
    public final void setFriends(List<User> friends) {
        this.friends = friends;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return address;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final String getSchool() {
        return this.school;
    }

    public final void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public final String getJob() {
        return this.job;
    }

    public final void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public final String getCompany() {
        return company;
    }

    public final void setSchool(String school) {
        this.school = school;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setJob(String job) {
        this.job = job;
    }

    public final List<User> getFriends() {
        return friends;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getUrl() {
        return url;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
