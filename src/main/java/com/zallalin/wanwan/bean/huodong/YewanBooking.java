package com.zallalin.wanwan.bean.huodong;

/**
 * One booking of a night-out (yewan) product. Plain public fields, all text as the
 * server sends it; the list parser fills them.
 */
public class YewanBooking {

	// Filled by the booking list parser.
	public String suName;
	public String hours;
	public String state;
	public String title;
	public String coverPic;
	public String amount;
	public String bookTime;
	public String price;
	public String pattern;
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
	public String userId;
	public String userPic;
	public String userName;
	public String bookingTimeText;
	public String priceText;
}
