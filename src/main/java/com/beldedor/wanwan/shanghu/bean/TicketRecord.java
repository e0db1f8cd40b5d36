/*
 * Plain data holder for one ticket entry, with every field a public String and no accessors.
 * toString lists all thirteen fields for logging, printing buyPrice under the label buy_price and
 * useTime under usetime.
 */
package com.beldedor.wanwan.shanghu.bean;

public class TicketRecord {
	public String time;
	public String mid;
	public String phone;
	public String menu;
	public String type;
	public String buyPrice;
	public String amount;
	public String title;
	public String username;
	public String ticket;
	public String name;
	public String money;
	public String useTime;
	@Override
	public String toString() {
		return "TicketRecord [phone=" + phone + ", menu=" + menu + ", type=" + type + ", buy_price=" + buyPrice + ", amount=" + amount + ", title=" + title + ", username=" + username
				+ ", time=" + time + ", ticket=" + ticket + ", name=" + name + ", money=" + money + ", usetime=" + useTime + ", mid=" + mid + "]";
	}
}
