/*
 * Describes one entry that combines personal fields (sex, age, name, head), posted content with a
 * time and images, a score and rating, a set of shop fields, and a type and status. All fields are
 * private with final accessors that store and return values without checks. Numeric fields are
 * primitives, so they read 0 or 0.0 until set, while the text fields and the image list read null.
 */
package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.bean.Image;

import java.util.List;

public class BarPopuDetail {

    private int id;

    private int sex;

    private int type;

    private int score;

    /**
     * rating is a float and score is an int. Neither is range-checked, so values such as a
     * negative score or a rating of 7.5 pass through as given.
     */
    private float rating;

    private String name;

    private String head;

    /**
     * age is held as text rather than a number, so it is kept exactly as supplied, including empty
     * or non-numeric values.
     */
    private String age;

    private String content;

    private String time;

    private List<Image> images;

    private String shopImage;

    private String shopTitle;

    private String shopName;

    private String shopTime;

    /**
     * shopPrice and shopCount are also strings, so no arithmetic or format check happens here;
     * callers that need numbers must parse them.
     */
    private String shopPrice;

    private String shopCount;

    private int status;

    public final int getId() {
        return this.id;
    }

    public final void setRating(float rating) {
        this.rating = rating;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list reference, so the images list is shared with the caller and
     * getImages returns that same list.
     */
    public final void setImages(List<Image> images) {
        this.images = images;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final String getHead() {
        return this.head;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getAge() {
        return this.age;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final int getSex() {
        return this.sex;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final int getType() {
        return this.type;
    }

    public final void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final void setShopTime(String shopTime) {
        this.shopTime = shopTime;
    }

    public final String getShopImage() {
        return this.shopImage;
    }

    public final void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public final String getShopTitle() {
        return this.shopTitle;
    }

    public final void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final String getShopTime() {
        return this.shopTime;
    }

    public final String getShopPrice() {
        return this.shopPrice;
    }

    public final String getShopCount() {
        return this.shopCount;
    }

    public final int getScore() {
        return this.score;
    }

    public final float getRating() {
        return this.rating;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * score, rating and status are left out of this string, so two entries that differ only in
     * those fields print identically.
     */
    @Override
    public String toString() {
        return "BarPopuDetail [id=" + id + ", sex=" + sex + ", type=" + type + ", name=" + name
                + ", head=" + head + ", age=" + age + ", content=" + content + ", time=" + time
                + ", images=" + images + ", shopImage=" + shopImage + ", shopTitle=" + shopTitle
                + ", shopName=" + shopName + ", shopTime=" + shopTime + ", shopPrice=" + shopPrice
                + ", shopCount=" + shopCount + "]";
    }

}
