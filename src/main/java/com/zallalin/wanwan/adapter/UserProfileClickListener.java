/*
 * Click listener that opens another user's page for a given id, filling in head URL and name from
 * DynMsgAdapter's userCache when that user has already been fetched.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class UserProfileClickListener
	implements View.OnClickListener
{
	UserProfileClickListener(DynMsgAdapter dynMsgAdapter, String s)
	{
		adapter = dynMsgAdapter;
		userId = s;
	}

	@Override
	public final void onClick(View view)
	{
		User user = new User();
		user.setId(userId);
		// Without a cached entry only the id is set, so the head URL and name are left as a new
		// User holds them.
		if(adapter.userCache!=null&&adapter.userCache.containsKey(userId)){
			User cacheUser = adapter.userCache.get(userId);
			user.setHeadUrl(cacheUser.getHeadUrl());
			user.setName(cacheUser.getName());
		}
		// The cast throws if the adapter's context is not an Activity.
		UserUtil.openOtherUser((Activity) adapter.context, user);
	}

	final DynMsgAdapter adapter;
	private final String userId;
}
