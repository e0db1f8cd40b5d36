/*
 * Runnable built with a DeleteCommentTask that shows its text as a toast and, when the HTTP result
 * code is 1000, sends message 20 with the task's commentId to the adapter's handler.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class ResultNotifier
	implements Runnable
{
	ResultNotifier(DeleteCommentTask deleteCommentTask, String s, BaseHttpResult baseHttpResult)
	{
		owner = deleteCommentTask;
		userId = s;
		result = baseHttpResult;
	}

	@Override
	public final void run()
	{
		CommonUtil.showToast(owner.adapter.context, userId);
		
		// A null result or any other code still shows the toast but sends no message.
		if(result!=null&&result.getCode()==1000){
			owner.adapter.handler.sendMessage(owner.adapter.handler.obtainMessage(20, owner.commentId));
		}
	}

	final DeleteCommentTask owner;
	private final BaseHttpResult result;
	private final String userId;
}
