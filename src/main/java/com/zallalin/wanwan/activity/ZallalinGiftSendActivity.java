/*
 * Lets the user choose a friend to receive a gift, then opens a chat with that friend. onCreate
 * reads the gift id, order id and name from intent extras, sets up the friend list with
 * FriendAdapter2, and loads page 1 through GiftSendLoadTask. requestGiftSend shows a wait dialog
 * and runs GiftSendRequestThread. sendGiftAndChat sends a chat message whose extra field is
 * "isgift," followed by the user sign. It then opens MsgMoreActivity for the friend and finishes
 * with RESULT_OK.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FriendAdapter2;
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.util.MsgUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.TitleLayout;

import me.maxwin.view.XListView;

public class ZallalinGiftSendActivity extends ZallalinFragmentActivity {

	int giftId; //礼物标识
	String giftOrderId; //礼物订单标识
	String giftName; //礼物名称

	private TitleLayout titleLayout;
	ImageView avatar;//用户头像
	TextView hintText;//提示文字
	XListView listView; //列表视图
	int page = 1; //页数，从第1页开始
	FriendAdapter2 friendAdapter; // 列表适配器
	Handler handler = new GiftSendHandler(this); //处理器
	Friend friend; // 好友
	AlertDialog waitDialog; 
	private GiftSendLoadTask loadTask;
	private String defaultMessage;
	AlertDialog progressDialog;

	void dismissProgressDialog() {
		// The reference is cleared only after a showing dialog is dismissed; a dialog that is not
		// showing stays referenced.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final void loadFriends(int flag) {
		// A call made while a load task is still running is dropped without touching page, so
		// overlapping reloads or load-mores cannot skip a page. Flag 1 restarts at page 1; any
		// other flag advances, so page 3 becomes 4.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			if (flag == 1) {
				page = 1;
			} else {
				page++;
			}
			loadTask = new GiftSendLoadTask(this, flag);
			// Runs on the thread pool executor rather than the default serial one, so this load
			// does not wait behind other AsyncTasks.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}
	}
	
	public final void requestGiftSend(String userSign) {
		waitDialog = PopUtil.showWaitDialog(this);
		new Thread(new GiftSendRequestThread(this, userSign)).start();
	}
	View.OnClickListener sendListener = new GiftSendSendClickListener(this);
	
	public final void sendGiftAndChat(String userSign) {
		// Does nothing unless a friend has been chosen and a non-empty sign is given. The message
		// text is defaultMessage, and the sign travels after "isgift," in the last argument.
		if (friend == null || TextUtils.isEmpty(userSign)) {
			return;
		}
		//发送聊天消息
		MsgUtil msgUtil = new MsgUtil(this);
		msgUtil.sendMessage(true, "10", "1", String.valueOf(friend.getId()), friend.getName(), defaultMessage, "chatSign", "isgift," + userSign);
				
		Intent intent = new Intent(this, MsgMoreActivity.class);
		intent.putExtra("fromid", String.valueOf(friend.getId()));
		intent.putExtra("fromname", friend.getName());
		intent.putExtra("headurl", friend.getHeadUrl());
		startActivity(intent);
		
		// The caller gets RESULT_OK only after the chat screen has been started, just before this
		// screen closes.
		this.setResult(Activity.RESULT_OK);
		finish();
	}
	View.OnClickListener cancelListener = new GiftSendCancelClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zallalin_layout_activity_gift_send_by_userid);
        giftId = getIntent().getIntExtra("extra_gift_id", 0);
        giftOrderId = getIntent().getStringExtra("extra_gift_order_id");
        giftName = getIntent().getStringExtra("extra_gift_name");
        defaultMessage = "送你一份礼物，希望你喜欢";
        
        titleLayout = (TitleLayout)findViewById(R.id.zallalin_titlelayout);
        titleLayout.setOnTitleClickListener(new GiftSendTitleBackListener(this));
        hintText = (TextView)findViewById(R.id.zallalin_layout_activity_gift_send_by_userid_hint);
        avatar = (ImageView)findViewById(R.id.zallalin_layout_activity_gift_send_by_userid_avatar);
        
        listView = (XListView)findViewById(R.id.chat_startup_members);
        listView.setLoadMoreEnabled(false);
        listView.c(true);
        listView.g();
        listView.setXListViewListener(new GiftSendLoadMoreListener(this));
        friendAdapter = new FriendAdapter2(this, handler);
        listView.a(friendAdapter);
        loadFriends(1);
	}
}
