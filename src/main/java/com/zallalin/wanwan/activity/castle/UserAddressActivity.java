/*
 * Collects a recipient name, mobile number and delivery address for a gift order, starts a
 * background load of saved delivery details on creation, and submits the form through a background
 * task once every field passes validation. The mobile number and gift order id come from the
 * launching intent, fall back to the saved-instance bundle, and are written back in
 * onSaveInstanceState. A signed-in user's mobile number replaces the intent value and pre-fills
 * the mobile field. Both background tasks are cancelled and released in onDestroy.
 */
package com.zallalin.wanwan.activity.castle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

public class UserAddressActivity extends ZallalinFragmentActivity implements View.OnClickListener, TitleClickListener {

	TitleLayout titleLayout;

	boolean formValid;
	boolean mobileEditable;
	boolean addressLoaded;
	TextView hintView;
	EditText nameEdit;
	EditText mobileEdit;
	EditText addressEdit;
	private TextView submitView;
	private String mobile;
	private String giftOrderId;
	private LoadAddressTask loadTask;
	private SubmitAddressTask submitTask;
	private InputMethodManager inputMethodManager;

	// 便捷工具变量
	private TextWatcher nameWatcher = new NameWatcher(this);
	private TextWatcher mobileWatcher = new MobileWatcher(this);
	private TextWatcher addressWatcher = new AddressWatcher(this);

	public void showToast(String msg) {
		CommonUtil.showToast(getApplicationContext(), msg);
	}

	@Override
	public final void onTitleButtonClick(int index) {
		// Every title button index closes the screen.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_submit) {
			// The keyboard is hidden before validation. Any view in the window can supply the
			// token, and the mobile field's token is used here.
			inputMethodManager.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
			String name = nameEdit.getText().toString();
			String mobile = mobileEdit.getText().toString();
			String address = addressEdit.getText().toString();
			// The checks run in order and stop at the first failure, which shows one toast. For
			// example, an empty name and an invalid mobile produce only the name message. A submit
			// task is created only when all four checks pass.
			if (TextUtils.isEmpty(name)) {
				showToast("姓名不可为空");
			} else if (TextUtils.isEmpty(mobile)) {
				showToast("手机号码不可为空");
			} else if (!CommonUtil.isMobileNumber(mobile)) {
				showToast("手机号码无效");
			} else if (TextUtils.isEmpty(address)) {
				showToast("地址不可为空");
			} else {
				submitTask = new SubmitAddressTask(this);
				// The task receives its parameters in the order name, mobile, address. Each valid
				// click creates a new task and replaces the reference held for onDestroy.
				submitTask.execute(new String[] { name, mobile, address });
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init
		setContentView(R.layout.user_address);
		Intent intent = getIntent();
		mobile = intent.getStringExtra("extra_mobile");
		giftOrderId = intent.getStringExtra("extra_gift_order_id");
		// The bundle is consulted only when either extra is missing, and then both values are
		// replaced from it. On a fresh start with a missing extra, the bundle is null and the
		// values stay as the intent gave them.
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(giftOrderId)) {
			if (savedInstanceState != null) {
				mobile = savedInstanceState.getString("extra_mobile");
				giftOrderId = savedInstanceState.getString("extra_gift_order_id");
			}
		}
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		// 绑定控件 
		titleLayout = (TitleLayout) findViewById(R.id.title);
		hintView = (TextView) findViewById(R.id.user_address_hint);
		nameEdit = (EditText) findViewById(R.id.user_name);
		mobileEdit = (EditText) findViewById(R.id.user_mobile);
		addressEdit = (EditText) findViewById(R.id.user_address);
		submitView = (TextView) findViewById(R.id.user_submit);

		// 设置监听
		nameEdit.addTextChangedListener(nameWatcher);
		mobileEdit.addTextChangedListener(mobileWatcher);
		addressEdit.addTextChangedListener(addressWatcher);
		titleLayout.setTitleClickListener(this);
		submitView.setOnClickListener(this);

		// 设置默认参数
		if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getMobile())) {
			mobile = UserUtil.currentUser.getMobile();
			mobileEdit.setText(mobile);
		}

		// 开始获取默认收货信息
		loadTask = new LoadAddressTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// Cancelling with true allows the running task's thread to be interrupted. The
			// reference is then cleared so the finished activity no longer holds the task.
			loadTask.cancel(true);
		}
		loadTask = null;
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		submitTask = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This stores the effective mobile, which may be the signed-in user's number rather than
		// the intent extra.
		outState.putString("extra_mobile", mobile);
		outState.putString("extra_gift_order_id", giftOrderId);
	}

}
