/*
 * Plain record of a count, an activity, a title and a description.
 */
package com.zallalin.wanwan.bean.huodong;

public class TicketHistory {
	public int count;
	
	public HuodongList activity;
	
	public String title;
	
	public String description;
	

}
