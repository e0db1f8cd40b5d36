/*
 * Pairs a circle's owner with its member list; either stays null until assigned.
 */
package com.zallalin.wanwan.bean.interest;

import com.zallalin.wanwan.bean.User;

import java.util.List;

public class QuanziMember {//圈子成员列表
	public User owner;
	
	public List<User> members;//成员列表
}
