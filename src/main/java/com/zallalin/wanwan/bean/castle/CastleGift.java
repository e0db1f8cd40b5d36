/*
 * Describes one gift entry with a numeric id, price and count, two image strings, a title, detail
 * and bless text, and an isBox flag. Its accessors store and return values as given.
 */
package com.zallalin.wanwan.bean.castle;

public class CastleGift {

    private int id;

    private int price;

    private int count;

    private String image;

    private String small;

    private String title;

    private String detail;

    private String bless;

    /**
     * isBox has no accessor here; toString is the only place in this class that reads it.
     */
    private boolean isBox;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final int getPrice() {
        return this.price;
    }

    public final void setSmall(String small) {
        this.small = small;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * detail can be set but has no getter in this class; it is read only by toString.
     */
    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getSmall() {
        return this.small;
    }

    public final void setBless(String bless) {
        this.bless = bless;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBless() {
        return this.bless;
    }

    @Override
    public String toString() {
        return "CastleGift [id=" + id + ", price=" + price + ", count=" + count + ", image="
                + image + ", small=" + small + ", title=" + title + ", detail=" + detail
                + ", bless=" + bless + ", isBox=" + isBox + "]";
    }

	/**
	 * getStock and getName are second names for count and title, so setCount(5) makes both
	 * getCount and getStock return 5.
	 */
	public final int getStock() {
		return count;
	}

	public final String getName() {
		return title;
	}
}
