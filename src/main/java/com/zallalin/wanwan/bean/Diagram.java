/*
 * Holds one picture entry set through plain setters: a redirect type and URL, a title, an id, and
 * six picture strings, androidPic and androidPic1 to androidPic5. toString prints them with
 * snake_case labels.
 */
package com.zallalin.wanwan.bean;

public class Diagram {
	/**
	 * redirectType is a string that is neither checked nor mapped here; the getter returns
	 * whatever the setter stored.
	 */
	private String redirectType;
	private String redirectUrl;
	private String title;
	/**
	 * androidPic and the numbered androidPic1 to androidPic5 are independent fields; setting one
	 * does not fill the others.
	 */
	private String androidPic;
	private String androidPic1;
	private String androidPic2;
	private String androidPic3;
	private String androidPic4;
	private String androidPic5;
	private String id;

	public final String getRedirectType() {
		return redirectType;
	}

	public final void setRedirectType(String redirectType) {
		this.redirectType = redirectType;
	}

	public final String getRedirectUrl() {
		return redirectUrl;
	}

	public final void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Getters and setters appear interleaved and out of numeric order, but each pair reads and
	 * writes only its own numbered field.
	 */
	public final String getAndroidPic1() {
		return androidPic1;
	}

	public final void setAndroidPic(String androidPic) {
		this.androidPic = androidPic;
	}

	public final String getAndroidPic2() {
		return androidPic2;
	}

	public final void setAndroidPic1(String androidPic1) {
		this.androidPic1 = androidPic1;
	}

	public final String getAndroidPic3() {
		return androidPic3;
	}

	public final void setAndroidPic2(String androidPic2) {
		this.androidPic2 = androidPic2;
	}

	public final String getAndroidPic4() {
		return androidPic4;
	}

	public final void setAndroidPic3(String androidPic3) {
		this.androidPic3 = androidPic3;
	}

	public final String getAndroidPic5() {
		return androidPic5;
	}

	public final void setAndroidPic4(String androidPic4) {
		this.androidPic4 = androidPic4;
	}

	public final String getId() {
		return id;
	}

	public final void setAndroidPic5(String androidPic5) {
		this.androidPic5 = androidPic5;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * Prints all ten fields, androidPic included, under labels such as redirect_type and
	 * android_pic1.
	 */
	@Override
	public String toString() {
		return "Diagram [redirect_type=" + redirectType + ", redirect_url="
				+ redirectUrl + ", title=" + title + ", android_pic="
				+ androidPic + ", android_pic1=" + androidPic1
				+ ", android_pic2=" + androidPic2 + ", android_pic3="
				+ androidPic3 + ", android_pic4=" + androidPic4
				+ ", android_pic5=" + androidPic5 + ", id=" + id + "]";
	}
}
