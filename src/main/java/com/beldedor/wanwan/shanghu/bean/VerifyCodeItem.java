package com.beldedor.wanwan.shanghu.bean;

/**
 * One entry of the verification history, as VerifyCodeApi fills it from the server's list.
 */
public class VerifyCodeItem {
	public int id;
	public String username;
	public String pict;
	public String title;
	public String remarks;
	public String ticket;
	public String money;
	public String amount;
	public String menu;
	public String useTime;
	public String type;
	public String mid;
	public String name;
	public String displayName;
	public String phone;
	public String userType;
	public String userId;
	public String nickname;
}
