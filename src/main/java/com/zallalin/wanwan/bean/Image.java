/*
 * Serializable bean for one picture: an id, a URL and a width and height kept as text, plus flags
 * for selection, load state and large-image support.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;

public class Image implements Serializable {

	String id, imgUrl, width, height;
	/**
	 * Public and starts false; callers toggle it directly.
	 */
	public boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Image() {

	}

	private int resId;

	public void setHasLargeImage(boolean b) {
		hasLargeImage = b;
	}

	private boolean addButton;

	/**
	 * Starts true, so an image counts as having a large version until setHasLargeImage(false)
	 * runs.
	 */
	private boolean hasLargeImage = true;

	public String getImgUrl() {return imgUrl;}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public boolean isHasLargeImage() {return hasLargeImage;}

	public boolean isLoaded() {return loaded;}

	/**
	 * False until markLoaded runs; no method clears it again.
	 */
	private boolean loaded;

	public void markLoaded() {
		loaded = true;
	}

	@Override
	public String toString() {
		return "Image [id=" + id + ", imgurl=" + imgUrl + ", width=" + width + ", height=" + height + ", resId="
				   + resId + ", isAddButton=" + addButton + ", hasLargeImage=" + hasLargeImage + "]";
	}

	/**
	 * setUrl and getUrl alias setImgUrl and getImgUrl on the same imgUrl field.
	 */
	public void setUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUrl() {
		return imgUrl;
	}
}
