/*
 * Callback for a group operation on a Wanquan circle. On success it broadcasts the circle id,
 * opens MsgMoreActivity as that circle's group chat and finishes the current screen. On error it
 * shows a short toast.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.hyphenate.EMCallBack;

/**
 * 群组退出回调函数
 */
final class QuitGroupCallback implements EMCallBack {

	private final Context context;

	private final Wanquan circle;

	QuitGroupCallback(Wanquan circle, Context context) {
		this.circle = circle;
		this.context = context;
	}

	@Override
	public void onError(int errorCode, String error) 
	{
		Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProgress(int progress, String status) 
	{

	}

	@Override
	public void onSuccess() 
	{
		//广播退出的圈子
		Intent intent = new Intent("user_tuichu_quanzi");
		intent.putExtra("quanzid", circle.getId());
		context.sendBroadcast(intent);
		//进入圈子群聊界面
		Intent chatIntent = new Intent(context, MsgMoreActivity.class);
		// Circle fields map onto extras as they stand: banner to fromid, qrCode to quanziUserid,
		// shareUrl to hbstate; headurl is left empty.
		chatIntent.putExtra("fromid", circle.banner);
		chatIntent.putExtra("fromname", circle.getName());
		chatIntent.putExtra("headurl", "");
		chatIntent.putExtra("quanziid", circle.getId());
		chatIntent.putExtra("quanziUserid", circle.qrCode);
		chatIntent.putExtra("hbstate", circle.shareUrl);
		chatIntent.putExtra("msgtype", "groupchat");
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, but the finish()
		// below still casts context to Activity and throws ClassCastException if it is not one.
		chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chatIntent);
		((Activity)context).finish();
	}
}
