/*
 * Three-part date label, a date tag, a week tag and a date, each a plain string with getters,
 * setters and a toString.
 */
package com.zallalin.wanwan.bean.shop;

/**
 * 时间标签
 */
public class DateTag {
	private String dateTag;
	private String weekTag;
	private String date;
	public final String getDateTag() {
		return dateTag;
	}
	public final void setDateTag(String dateTag) {
		this.dateTag = dateTag;
	}
	public final String getWeekTag() {
		return weekTag;
	}
	public final void setWeekTag(String weekTag) {
		this.weekTag = weekTag;
	}
	public final String getDate() {
		return date;
	}
	public final void setDate(String date) {
		this.date = date;
	}
	@Override
	public String toString() {
		return "DateTag [dateTag=" + dateTag + ", weekTag=" + weekTag
				+ ", date=" + date + "]";
	}
	

	/**
	 * getMonthDay and getWeek are second getters for dateTag and weekTag and return exactly the
	 * same strings.
	 */
	public final String getMonthDay() {
		return dateTag;
	}

	public final String getWeek() {
		return weekTag;
	}
}
