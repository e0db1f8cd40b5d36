/*
 * Holds what a share needs: title, text, image and link strings, plus an optional decoded bitmap.
 * getImageUrl and getTargetUrl return the same fields as getImage and getLink, so each pair reads
 * one value.
 */
package com.zallalin.wanwan.bean.castle;

import android.graphics.Bitmap;

import com.zallalin.wanwan.api.BaseHttpResult;

public class ShareInfo extends BaseHttpResult {
	private String title;
	private String content;
	private String image;
	private String link;
	private Bitmap bitmap;

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public final void setTitle(String mTitle) {
		this.title = mTitle;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void setContent(String mContent) {
		this.content = mContent;
	}

	public final String getTitle() {
		return title;
	}

	public final void setImage(String mImage) {
		this.image = mImage;
	}

	public final String getContent() {
		return content;
	}

	public final void setLink(String mLink) {
		this.link = mLink;
	}

	public final String getImage() {
		return image;
	}

	public final String getLink() {
		return link;
	}

	/**
	 * Public and separate from link; getTargetUrl returns link, not this.
	 */
	public String shareUrl;

	@Override
	public String toString() {
		return "ShareInfo [title=" + title + ", content=" + content
				+ ", image=" + image + ", link=" + link + "]";
	}

	public final String getImageUrl() {
		return image;
	}

	public final String getTargetUrl() {
		return link;
	}

	/**
	 * Keeps the raw response text and reads code, msg and info from it.
	 */
	public final void setResponse(String response) {
		// Runs before fillFromJson, so the raw text is already stored even when that call throws.
		setData(response);
		fillFromJson(response);
	}
}
