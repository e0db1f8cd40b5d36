/*
 * Holds year, month and day as strings. type starts as "1" and checked as false until changed;
 * toString labels checked as check.
 */
package com.zallalin.wanwan.bean;

public class Dates {
	public String year;
	public String month;
	public String day;
	public String type = "1";
	public boolean checked = false;
	
	@Override
	public String toString() {
		return "Dates [year=" + year + ", month=" + month + ", day=" + day
				+ ", type=" + type + ", check=" + checked + "]";
	}
}
