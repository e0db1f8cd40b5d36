package com.zallalin.wanwan.bean.huodong;

/**
 * The detail of one night-out (yewan) order. Plain public fields, all text as the server
 * sends it; the detail parser fills them.
 */
public class YewanDetail {

	// Filled by the detail parser.
	public String suName;
	public String hours;
	public String state;
	public String title;
	public String coverPic;
	public String amount;
	public String bookTime;
	public String price;
	public String suId;
	public String inPay;
	public String address;
	public String ticket;
	public String orderId;
	public String money;
	public String pid1;
	public String pid2;
	public String lat;
	public String lnt;
	public String fullAddress;
	public String userPic;
	public String bookingTimeText;
	public String priceText;
	public String userId;
	public String userName;
}
