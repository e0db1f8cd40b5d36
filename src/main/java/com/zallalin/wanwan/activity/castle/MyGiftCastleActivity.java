/*
 * Shows the user's gift castle: diamond balance, box count and a gift list, and routes taps to
 * exchange, display, box opening or the diamond record. onCreate gets the image loaders, wires the
 * click targets, adds the box header to the list and starts CastleLoadTask once. onResume starts a
 * new CastleRefreshThread on every resume. The click handlers read the shared totalCount, boxCount
 * and giftOrder fields. onDestroy cancels the load task and clears the handler's queue.
 */
package com.zallalin.wanwan.activity.castle;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.ZallalinGiftCoinActivity;
import com.zallalin.wanwan.adapter.castle.CastleAdapter;
import com.zallalin.wanwan.adapter.castle.OnGiftClickListener;
import com.zallalin.wanwan.bean.castle.CastleGift;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.GiftOrderTask;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.TaskCallback;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.OnOpenListener;
import com.zallalin.wanwan.view.OpenBoxDialog;
import com.zallalin.wanwan.view.castle.CastleJewelDialog;
import com.zallalin.wanwan.view.castle.GiftDialog;
import com.zallalin.wanwan.view.castle.OnDialogActionListener;
import com.umeng.analytics.MobclickAgent;

public class MyGiftCastleActivity extends ZallalinFragmentActivity implements View.OnClickListener,
		OnGiftClickListener, OnDialogActionListener {
	CastleAdapter adapter;
	ListView giftList;
	ImageView avatarView;
	View headerView;

	ImageView headerImageView;
	ImageView jewelIconView;

	/**
	 * CastleHandler is bound to this activity; onDestroy removes its pending work and sets the
	 * field to null.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CastleHandler(this);

	/**
	 * Forwarded to CastleGiftDetailActivity as extra_total_count whenever an in-stock gift is
	 * tapped.
	 */
	int totalCount;
	/**
	 * Exactly 0 blocks box opening with a message.
	 */
	int boxCount;

	private CastleRefreshThread refreshThread;

	TextView countView;
	TextView balanceView;
	TextView headerCountView;

	// 仅在首次加载时执行
	CastleLoadTask loadTask;

	GiftDialog giftDialog;
	OpenBoxDialog openBoxDialog;
	private CastleJewelDialog jewelDialog;

	/**
	 * One listener instance, reused by every OpenBoxDialog created in onClick.
	 */
	private OnOpenListener openBoxListener = new JewelDialogListener(this);

	DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(this);
	GiftOrder giftOrder;
	private GiftOrderTask orderTask;
	/**
	 * Callback attached to each GiftOrderTask started from the retry button.
	 */
	private TaskCallback taskListener = new CastleTaskCallback(this);

	private ImageLoader imageLoader;
	ImageLoader thumbLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_gift_castle);

		// Both loaders come from the shared ImageLoaderManager instance.
		imageLoader = ImageLoaderManager.getInstance().getImageLoader(this);
		thumbLoader = ImageLoaderManager.getInstance().getThumbLoader(this);

		findViewById(R.id.castle_back).setOnClickListener(this);
		findViewById(R.id.castle_simple_tour).setOnClickListener(this);
		findViewById(R.id.castle_record).setOnClickListener(this);
		giftList = (ListView) findViewById(R.id.castle_gift_list);
		ImageView userAvatarView = (ImageView) findViewById(R.id.castle_user_avatar);
		// The avatar is loaded only when a user is logged in; otherwise the view keeps its layout
		// content.
		if (UserUtil.currentUser != null) {
			imageLoader.displayImage(UserUtil.currentUser.getAvatar(), userAvatarView);
		}
		countView = (TextView) findViewById(R.id.castle_total_coin);
		balanceView = (TextView) findViewById(R.id.castle_total_box);

		avatarView = (ImageView) findViewById(R.id.castle_avatar);
		jewelIconView = (ImageView) findViewById(R.id.castle_jewel_image);

		LayoutInflater inflater = LayoutInflater.from(this);
		ListView list = giftList;
		View view = inflater.inflate(R.layout.layout_castle_header, null);
		view.findViewById(R.id.castle_box).setOnClickListener(this);
		headerView = view.findViewById(R.id.castle_progress);
		headerCountView = (TextView) view.findViewById(R.id.castle_box_count);
		headerImageView = (ImageView) view.findViewById(R.id.castle_box_image);
		// isSelectable false keeps the header row from acting as a list item, while its castle_box
		// view still reports taps to onClick.
		list.addHeaderView(view, null, false);

		// Kept in a field so onDestroy can cancel it.
		loadTask = new CastleLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == R.id.castle_record) { // 跳转至用户理财记录账单
			Intent intent = new Intent();
			intent.setClass(this, ZallalinGiftCoinActivity.class);
			startActivity(intent);
		} else if (id == R.id.castle_back) {
			finish();
		} else if (id == R.id.castle_simple_tour) {
			jewelDialog = new CastleJewelDialog(this);
			jewelDialog.setListener(this);
			jewelDialog.show();
		} else if (id == R.id.castle_box) { // 打开宝盒
			// Example: boxCount 0 shows the explanatory message; a count of 1 opens the box
			// dialog.
			if (boxCount == 0) {
				PopUtil.showMessage(this, "您还没有开宝盒机会哦～ \n参与活动或者购买套餐即可获得宝盒");
			} else {
				// Any visible box dialog is closed before being replaced, so at most one is
				// referenced and shown.
				if (openBoxDialog != null && openBoxDialog.isShowing()) {
					openBoxDialog.dismiss();
				}
				openBoxDialog = new OpenBoxDialog(this);
				openBoxDialog.setOnOpenListener(openBoxListener);
				openBoxDialog.show();
			}
		} else if (id == R.id.castle_reward_show) { // 打开物品栏礼物展示页面
			// The dialog closes before the null check, so the tap always dismisses it.
			dismissGiftDialog();
			if (giftOrder == null)
				return;

			MobclickAgent.onEvent(getApplicationContext(), "Me004");
			Intent intent = new Intent();
			intent.setClass(this, UseGiftDetailActivity.class);
			intent.putExtra("extra_gift_id",
					Integer.parseInt(giftOrder.getGiftId()));
			intent.putExtra("extra_gift_order_id", giftOrder.getId() + "");
			intent.putExtra("extra_gift_name", giftOrder.getTitle());
			intent.putExtra("extra_gift_msg", giftOrder.getMsg());
			intent.putExtra("extra_gift_type", giftOrder.getTypeId());
			intent.putExtra("extra_gift_image", giftOrder.getImage());
			intent.putExtra("extra_endable", true);
			startActivity(intent);
		} else if (id == R.id.castle_reward_auto) { // 再来一次
			dismissGiftDialog();
			// 获取礼物
			if (giftOrder == null)
				return;
			orderTask = new GiftOrderTask(this, giftOrder.getId() + "");
			orderTask.setTaskCallback(taskListener);
			orderTask.start(1);

		} else if (id == R.id.castle_reward_take) {// 立即领取
			dismissGiftDialog();
		}
	}

	private void dismissGiftDialog() {
		if (giftDialog != null && giftDialog.isShowing()) {
			giftDialog.dismiss();
		}
		giftDialog = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A fresh thread is created and started on every resume, including the first one after
		// onCreate.
		refreshThread = new CastleRefreshThread(this);
		refreshThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = null;

		if (handler != null) {
			// A null token removes every pending message and runnable, so none runs against the
			// destroyed activity.
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;

	}

	@Override
	public final void onGiftClick(CastleGift gift) {
		// Zero or negative stock opens the display page with extra_endable false, which hides its
		// claim bar. Example: stock 0 goes to display, while stock 3 goes to the exchange page
		// with balance and price.
		if (gift.getStock() <= 0) { // 跳转至礼物展示页面
			Intent intent = new Intent();
			intent.setClass(this, UseGiftDetailActivity.class);
			intent.putExtra("extra_gift_id", gift.getId());
			intent.putExtra("extra_endable", false);
			startActivity(intent);
		} else { // 跳转至礼物详情页面
			Intent intent = new Intent();
			intent.setClass(this, CastleGiftDetailActivity.class);
			intent.putExtra("extra_total_count", totalCount);
			intent.putExtra("extra_price", gift.getPrice());
			intent.putExtra("extra_gift_id", gift.getId());
			intent.putExtra("extra_gift_image", gift.getImage());
			intent.putExtra("extra_gift_name", gift.getName());
			intent.putExtra("extra_gift_bless", gift.getBless());
			startActivity(intent);
		}

	}

	@Override
	public final void onDialogAction(int viewId) {
		// Only these two ids are handled; any other id is ignored.
		if (viewId == R.id.almostFullAllocJewelButton) { // 切换到首页
			sendBroadcast(new Intent("com.zallalin.wanwan.changehomepage"));
			finish();
		} else if (viewId == R.id.resumeButton) { // 跳至用户钻石流水页面

			Intent intent = new Intent();
			intent.setClass(this, ZallalinGiftCoinActivity.class);
			startActivity(intent);
		}
	}
}
