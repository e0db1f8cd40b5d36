package com.zallalin.wanwan.bean;

import java.io.Serializable;

/**
 * content and link stay null; nothing fills a notice yet.
 */
public class Notice implements Serializable {

	String content;

	String link;

	public String getContent() {
		return content;
	}

	public String getLink() {
		return link;
	}
}
