/*
 * One row of a mixed search list: a numeric type and a title next to three public slots for a
 * user, an activity or a Wanquan entry.
 */
package com.zallalin.wanwan.bean.search;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;

public class SearchItem {
	public int type;
	public String title;
	public User user;
	public HuodongList activity;
	public Wanquan interest;
}
