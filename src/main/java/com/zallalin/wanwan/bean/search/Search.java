/*
 * Groups search results by kind into three public lists of activities, users and Wanquan entries,
 * each filled and read directly with no accessors.
 */
package com.zallalin.wanwan.bean.search;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;

import java.util.List;

public class Search {
	public List<HuodongList> activities;
	public List<User> users;
	public List<Wanquan> interests;
}
