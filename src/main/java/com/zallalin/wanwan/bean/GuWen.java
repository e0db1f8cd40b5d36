package com.zallalin.wanwan.bean;

import java.util.List;

/**
 * A consultant ("guwen"). Plain public fields: the list call fills the profile part, the single
 * fetch fills the application part (state, identity, pictures, reason); the rest stay null.
 */
public class GuWen {

	// Filled from the consultant list.
	public String id;

	public String name;

	public String realName;

	public String icon;

	public String sex;

	public String age;

	public String mid;

	public String gwIcon;

	public String isVip;

	public String distanceStr;

	public List<Image> albums;

	public List<String> signs;

	// Filled from one consultant's application.
	public String state;

	public String identityid;

	public String realname;

	public String city;

	public String cityid;

	public String jobinfo;

	public String barname;

	public String comment;

	public String reason;

	public String pic1, pic2, pic3, pic4;
}
