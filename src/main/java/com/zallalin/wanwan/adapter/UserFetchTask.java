/*
 * Runnable that fetches one user from Constant.qryDataUrl, stores the result in DynMsgAdapter's
 * userCache, then posts message 0 carrying the user id and view holder to the adapter's handler,
 * where DynMsgHandler loads the avatar.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

final class UserFetchTask
	implements Runnable
{
	private final String userId;
	final DynMsgAdapter adapter;
	private final DynMsgViewHolder holder;
	
	UserFetchTask(DynMsgAdapter dynMsgAdapter, String s, DynMsgViewHolder dynMsgViewHolder)
	{
		super();
		adapter = dynMsgAdapter;
		userId = s;
		holder = dynMsgViewHolder;
	}
	
	@Override
	public final void run()
	{
		String url = Constant.qryDataUrl;
		Map<String, Object> params = new HashMap<String, Object>();
		// The same id is sent under both "userid" and "quserid".
		params.put("userid", userId);
		params.put("quserid", userId);
		User user = CommonUtil.fetchUser(url, params);
		// When the fetch returns null nothing is cached and no message is posted, so the avatar
		// stays unloaded.
		if (user == null) {
			return;
		}
		// Caching before posting means the handler, and UserProfileClickListener later, can read
		// this user from userCache.
		adapter.userCache.put(userId, user);
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userid", userId);
		map.put("holder", holder);
		adapter.handler.sendMessage(adapter.handler.obtainMessage(0, map));
	}
}
