/*
 * Holds one featured circle plus mine, hot and joined circle lists and a total.
 */
package com.zallalin.wanwan.bean.interest;

import java.util.List;

public class WanquanList { // 圈子列表
	public Wanquan featured;

	public List<Wanquan> mine;

	public List<Wanquan> hot;
	
	public List<Wanquan> joined;// 我加入的圈子

	public int total;

}
