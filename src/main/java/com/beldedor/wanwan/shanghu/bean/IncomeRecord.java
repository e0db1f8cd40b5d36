/*
 * Plain data holder for one income entry, with string fields for amount, date, time, type, title,
 * price, menu and username, all stored as text. Most fields are package-private behind final
 * getters and setters, while menu and username are also public fields. The class does no parsing
 * or checking, so any formatting of these strings is left to whoever fills and reads it.
 */
package com.beldedor.wanwan.shanghu.bean;

public class IncomeRecord {
	String amount;
	String date;
	String time;
	String type;
	String title;
	String price;
	public String menu;
	public String username;
	public final String getDate() {
		return date;
	}
	public final String getAmount() {
		return amount;
	}
	public final String getMenu() {
		return menu;
	}
	public final void setMenu(String menu) {
		this.menu = menu;
	}
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	public final String getTime() {
		return time;
	}
	public final void setDate(String date) {
		this.date = date;
	}
	public final String getType() {
		return type;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final String getTitle() {
		return title;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final String getPrice() {
		return price;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final void setPrice(String price) {
		this.price = price;
	}
}
