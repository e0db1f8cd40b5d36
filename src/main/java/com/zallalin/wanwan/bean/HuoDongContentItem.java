/*
 * Serializable holder for three public text fields and five public lists of Image.
 */
package com.zallalin.wanwan.bean;

import java.io.Serializable;
import java.util.List;

public class HuoDongContentItem implements Serializable {
	public String title, summary, footer;
	public List<Image> banners, thumbnails, gallery, pictures, extraImages;
}
