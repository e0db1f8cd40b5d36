package com.zallalin.wanwan.bean;

/**
 * Fields are package-private with no accessors, so only code in this package reads or sets them.
 * id is the only int and defaults to 0.
 */
public class Msg {

	int id;

	String fromid, fromname, fromUrl, state, content;

	String toid, toname;

	String datetime;

	String ext1;

	String ext2;

	String ext3;

	String ext4;

	String ext5;

	String groupid;

	@Override
	public String toString() {
		return "Msg [id=" + id + ", fromid=" + fromid + ", fromname=" + fromname + ", fromUrl=" + fromUrl + ", state="
				   + state + ", content=" + content
				   + ", toid=" + toid + ", toname=" + toname + ", datetime=" + datetime + ", ext1=" + ext1 + ", ext2="
				   + ext2 + ", ext3=" + ext3 + ", ext4=" + ext4 + ", ext5=" + ext5 + ", groupid=" + groupid + "]";
	}
}
