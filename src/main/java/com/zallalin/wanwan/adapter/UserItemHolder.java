/*
 * View holder for one InterestCircleAdapter2 row, holding its name, sex, head, subtitle and time
 * views together with a reference to that adapter.
 */
package com.zallalin.wanwan.adapter;

import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

final class UserItemHolder
{
	final InterestCircleAdapter2 adapter;
	TextView nameView; // 姓名
	SexView sexView; // 性别
	UserHeadLayout headLayout; // 头像
	TextView subtitleView; // 内容或主题
	TextView timeView;
	
	UserItemHolder(InterestCircleAdapter2 circleAdapter){
		super();
		adapter = circleAdapter;
	}
}
