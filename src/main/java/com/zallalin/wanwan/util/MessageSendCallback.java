/*
 * Send callback for a chat message: success runs the optional CompleteCallback, and any error
 * passes the context and stored message to MsgUtil2.loginEaseMob.
 */
package com.zallalin.wanwan.util;

import android.content.Context;

import com.hyphenate.EMCallBack;

final class MessageSendCallback implements EMCallBack 
{

	private final CompleteCallback callback;
	private final Context context;
	private final String message;

	MessageSendCallback(CompleteCallback callback, Context context,
						String message) 
	{
		super();
		this.callback = callback;
		this.context = context;
		this.message = message;
	}

	/**
	 * 成功
	 * 
	 */
	@Override
	public void onSuccess() 
	{
		// A null CompleteCallback makes success a no-op.
		if (callback != null) 
		{
			callback.onComplete();
		}
	}

	/**
	 * 失败
	 * 
	 * @param errorCode
	 * @param error
	 */
	@Override
	public void onError(int errorCode, String error) 
	{
		MsgUtil2.loginEaseMob(context, message);
	}

	@Override
	public void onProgress(int progress, String status) 
	{

	}

}
