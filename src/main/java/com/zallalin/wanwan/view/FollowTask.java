/*
 * Background request for a FocusFansView: doInBackground runs UserUtil.fetchUser for the stored
 * user id off the UI thread, and onPostExecute, back on the UI thread, reads the result as a
 * BaseHttpResult. Code 1000 turns the follow button into a grey, non-clickable followed label at
 * 13sp with no background. Any other code shows the server message, and a null result shows a
 * network error message.
 */
package com.zallalin.wanwan.view;

import android.graphics.Color;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.util.UserUtil;

final class FollowTask extends AsyncTask {

	final FocusFansView owner;
	private String userId;

	private boolean initialFollow;

	public FollowTask(final FocusFansView owner, final String uid) {
		this.owner = owner;
		userId = uid;
		this.initialFollow = true;

	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// 发送请求
		return UserUtil.fetchUser(userId);
	}

	@Override
	protected final void onPostExecute(final Object obj) {

		BaseHttpResult result = (BaseHttpResult) obj;
		super.onPostExecute(result);
		if (!isCancelled()) {
			if (result != null) {
				int code = result.getCode();
				if (code == 1000) {
					// 关注成功，更新视图显示和数据
					owner.followButton.setText("已关注");
					owner.followButton.setClickable(false);
					owner.followButton.setBackground(null);
					owner.followButton.setTextSize(13);
					owner.followButton.setTextColor(Color.parseColor("#656565"));
					// The friend is marked as following only when a followStateListener is set.
					if (owner.followStateListener != null) {
						owner.friend.setFollowing("1");
						FollowStateListener listener = owner.followStateListener;
						Friend friend = owner.friend;
					}
					owner.invalidate();
				} else {
					String message = result.getMsg();
					owner.showMessage(message);
				}
			} else {
				String message = "网络或服务器错误,请稍后再试!";
				owner.showMessage(message);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
