/*
 * Click listener that reads the "actid" attribute of a chat message and opens
 * HuoDongDetailActivity with it as the "huodong_id" extra, started from the owning DynMsgAdapter's
 * context.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.hyphenate.chat.EMMessage;

final class HuoDongClickListener2
	implements View.OnClickListener
{

	HuoDongClickListener2(DynMsgAdapter dynMsgAdapter, EMMessage chatMessage)
	{
		adapter = dynMsgAdapter;
		message = chatMessage;
	}

	@Override
	public final void onClick(View view)
	{
		String actid = message.getStringAttribute("actid", "");
		// A missing attribute gives the empty default, so the click does nothing instead of
		// opening a detail page with no id.
		if(!TextUtils.isEmpty(actid)){
			Intent intent = new Intent();
			intent.setClass(adapter.context, HuoDongDetailActivity.class);
			intent.putExtra("huodong_id", actid);
			adapter.context.startActivity(intent);
		}
	}

	final DynMsgAdapter adapter;
	private final EMMessage message;
}
