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
		Intent intent2 = new Intent(context, MsgMoreActivity.class);
		intent2.putExtra("fromid", circle.banner);
		intent2.putExtra("fromname", circle.getName());
		intent2.putExtra("headurl", "");
		intent2.putExtra("quanziid", circle.getId());
		intent2.putExtra("quanziUserid", circle.qrCode);
		intent2.putExtra("hbstate", circle.shareUrl);
		intent2.putExtra("msgtype", "groupchat");
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent2);
		((Activity)context).finish();
	}
}
