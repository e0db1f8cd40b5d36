/*
 * Describes one photo album: id, title, cover, photo count and creation time, all strings.
 */
package com.zallalin.wanwan.bean.interest;

import java.io.Serializable;

public class WanquanAlbum implements Serializable {
	public String albumId;
	public String title;
	public String cover;
	public String photoCount;
	public String createTime;
}
