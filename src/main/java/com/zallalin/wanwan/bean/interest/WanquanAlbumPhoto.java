package com.zallalin.wanwan.bean.interest;

import java.io.Serializable;

/**
 * One photo of a circle album. Plain public fields: photos from the server carry ids, picture
 * and poster; photos picked on the phone carry a local path until their upload finishes.
 */
public class WanquanAlbumPhoto implements Serializable {

	public String albumId;

	public String picId;

	public String pic;

	public String cotId;

	public String circleId;

	public String date;

	public String dateTag;

	public String time;

	public String userId;

	public String nickname;

	public String userName;

	public String userPic;

	public String avatar;

	public String title;

	public String description;

	public String path;

	public String uploadedPath;

	public boolean isLocal;

	public boolean local;

	public boolean loaded;
}
