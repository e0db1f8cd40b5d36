/*
 * Gathers a home screen: one activity, five circle sections each held as a single Wanquan, and a
 * total count.
 */
package com.zallalin.wanwan.bean.interest;

import com.zallalin.wanwan.bean.huodong.HuodongList;

import java.io.Serializable;

public class WanquanHome implements Serializable {
	public HuodongList activity;
	
	public Wanquan latest;//新鲜事
	public Wanquan hot;//热门趣
	public Wanquan nearby;//附近趣
	public Wanquan featured;//精选趣
	public Wanquan recommended;//猜你喜欢
	
	public int total;
}
