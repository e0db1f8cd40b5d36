package com.zallalin.wanwan.bean.huodong;

import java.io.Serializable;
import java.util.List;

/**
 * One activity (huodong) or one order of an activity as a list row. Plain public fields;
 * each parser fills only the fields of its response, the rest stay null (distance 0).
 * Serializable, because Wanquan and the search results that hold it are.
 */
public class HuodongList implements Serializable {

	// Filled by the parsers.
	public String status;
	public String id;
	public String title;
	public String time;
	public String price;
	public String sales;
	public String date;
	public String consumerPic;
	public String consumerName;
	public String consumerPhone;
	public String bookingTime;
	public String amount;
	public String orderState;
	public String orderId;
	public String orderPrice;
	public String createTime;
	public String suName;
	public String coverPic;
	public String address;
	public String suPhone;
	public String userId;
	public String shareCopy;
	public String visitNum;
	public String userPic;
	public int distance;
	public String pattern;
	public String typeTitle;
	public String className;
	public String extraTag;
	public String extraTag1;
	public List<String> tags;
	public String ruzuNum;
	public String commendTag;
	public String readCount;
	public String isEdit;
	public String reason;
	public String stateName;
	public String userName;
	public List<String> labels;
	public String drStr;
	public String drStr1;
	public String num;
	public String commendLabel;
	public String type;
	public String startTime;
	public String author;
}
