/*
 * Groups up to three photos from one date into a left, center and right slot.
 */
package com.zallalin.wanwan.bean.interest;

import java.io.Serializable;

public class WanquanAlbumPhotoItem implements Serializable {
	public String date;
	public WanquanAlbumPhoto left;
	public WanquanAlbumPhoto center;
	public WanquanAlbumPhoto right;
}
