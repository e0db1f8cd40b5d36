/*
 * Screen for sending diamonds to the user given by the "duserid", "dname" and "dheadurl" extras.
 * The chosen amount is kept as the string amount. A preset tap sets it to 100, 500 or 1000, and
 * typed input sets it through onAmountChanged. updateSendButton then enables sending only for
 * whole numbers of at least 1. BalanceThread is started on every resume and on the reload button.
 * On send, the amount is compared with balance and either a no-balance dialog or a confirmation
 * dialog appears, and the confirmation starts ZsThread.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

public class DynUserSendZsActivity extends ZallalinFragmentActivity implements
		OnClickListener {

	Handler handler;
	ImageLoader imageLoader;
	String toUserId;
	String toName;
	private String toHeadUrl;
	private TextView focusView;
	private ImageView avatarView;
	private TextView nameView;
	EditText noteEdit;
	EditText amountEdit;
	private RelativeLayout option1Layout;
	private RelativeLayout option2Layout;
	private RelativeLayout option3Layout;
	private ImageView option1Check;
	private ImageView option2Check;
	private ImageView option3Check;
	TextView sendButton;
	TextView confirmButton;
	private InputMethodManager inputManager;
	/**
	 * Starts at 0, so until another value is stored any positive amount leads to the no-balance
	 * dialog.
	 */
	int balance = 0;
	/**
	 * Defaults to the first preset's value, although no option is highlighted at start.
	 */
	String amount = "100";

	public DynUserSendZsActivity() {
		handler = new ZsHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_user_sendzs);
		toUserId = getIntent().getStringExtra("duserid");
		toName = getIntent().getStringExtra("dname");
		toHeadUrl = getIntent().getStringExtra("dheadurl");
		imageLoader = ImageLoaderManager.getInstance().getLoader(this);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		findViewById(R.id.button_bar_left).setOnClickListener(this);
		findViewById(R.id.btn_gold_qa).setOnClickListener(this);
		focusView = (TextView) findViewById(R.id.tv_title);
		avatarView = (ImageView) findViewById(R.id.img_head);
		nameView = (TextView) findViewById(R.id.tv_name);
		noteEdit = (EditText) findViewById(R.id.edittext_note);
		amountEdit = (EditText) findViewById(R.id.edittext_zs);
		sendButton = (TextView) findViewById(R.id.button_send);
		sendButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.btn_reload);
		confirmButton.setOnClickListener(this);

		nameView.setText(toName);
		if (toHeadUrl != null && !"".equals(toHeadUrl)) {
			imageLoader.display(toHeadUrl, avatarView);
		}
		option1Layout = (RelativeLayout) findViewById(R.id.layout_option1);
		option2Layout = (RelativeLayout) findViewById(R.id.layout_option2);
		option3Layout = (RelativeLayout) findViewById(R.id.layout_option3);
		option1Layout.setOnClickListener(this);
		option2Layout.setOnClickListener(this);
		option3Layout.setOnClickListener(this);
		option1Check = (ImageView) findViewById(R.id.img_check_option1);
		option2Check = (ImageView) findViewById(R.id.img_check_option2);
		option3Check = (ImageView) findViewById(R.id.img_check_option3);

		amountEdit.setOnFocusChangeListener(new AmountFocusListener2(this));
		amountEdit.addTextChangedListener(new AmountTextWatcher2(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBalance();
	}

	/**
	 * Amounts below 1, such as "0" or "0.5", disable sending. Text that does not parse as a whole
	 * number, such as "1.5", also disables sending.
	 */
	private void updateSendButton() {
		try {
			// Negative text such as "-5" parses successfully and is then disabled by the < 1
			// check.
			int amountValue = Integer.parseInt(amount);
			if (amountValue < 1) {
				sendButton.setClickable(false);
				sendButton.setBackgroundResource(R.drawable.img_send_gift_disable);
			} else {
				sendButton.setClickable(true);
				sendButton.setBackgroundResource(R.drawable.img_send_gift);
			}
		} catch (Exception e) {
			sendButton.setClickable(false);
			sendButton.setBackgroundResource(R.drawable.img_send_gift_disable);
		}
	}

	private void loadBalance() {
		// Without a logged-in user no balance request is made.
		if (UserUtil.currentUser == null) {
			return;
		}
		new Thread(new BalanceThread(this)).start();
	}

	/**
	 * Resets the amount field and all three presets to the unselected look, then highlights one: 0
	 * is the typed amount field and 1 to 3 are the presets. Any other value leaves everything
	 * unselected.
	 */
	public final void selectOption(int type) {
		amountEdit.setTextColor(Color.parseColor("#0e1e32"));
		amountEdit.setBackgroundResource(R.drawable.img_amount_bg);
		option1Layout.setBackgroundResource(R.drawable.img_option_bg);
		option2Layout.setBackgroundResource(R.drawable.img_option_bg);
		option3Layout.setBackgroundResource(R.drawable.img_option_bg);
		option1Check.setVisibility(View.GONE);
		option2Check.setVisibility(View.GONE);
		option3Check.setVisibility(View.GONE);
		switch (type) {
		case 0:
			amountEdit.setTextColor(Color.parseColor("#ffffff"));
			amountEdit.setBackgroundResource(R.drawable.img_option_bg_selected);
			break;
		case 1:
			option1Layout
					.setBackgroundResource(R.drawable.img_option_bg_checked);
			option1Check.setVisibility(View.VISIBLE);
			break;
		case 2:
			option2Layout
					.setBackgroundResource(R.drawable.img_option_bg_checked);
			option2Check.setVisibility(View.VISIBLE);
			break;
		case 3:
			option3Layout
					.setBackgroundResource(R.drawable.img_option_bg_checked);
			option3Check.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Trimmed input becomes the amount, and empty input becomes "0", which disables sending. For
	 * example, " 250 " sets "250" and enables the button.
	 */
	public final void onAmountChanged() {
		String input = amountEdit.getText().toString().trim();
		if (!"".equals(input)) {
			amount = input;
		} else {
			amount = "0";
		}
		updateSendButton();
	}

	/**
	 * Starts the send without disabling any button.
	 */
	public final void sendZs(String sendAmount) {
		new Thread(new ZsThread(this, sendAmount)).start();
	}

	@Override
	public void onClick(View v) {
		// Every click on this screen first hides the soft keyboard.
		inputManager.hideSoftInputFromWindow(noteEdit.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.button_bar_left:
			onBackPressed();
			break;
		case R.id.btn_gold_qa:
			PopUtil.showPop(this);
			break;
		case R.id.layout_option1:
			// Moving focus to the title takes it off the amount field before the preset replaces
			// the amount.
			focusView.requestFocus();
			amount = "100";
			selectOption(1);
			updateSendButton();
			break;
		case R.id.layout_option2:
			focusView.requestFocus();
			amount = "500";
			selectOption(2);
			updateSendButton();
			break;
		case R.id.layout_option3:
			focusView.requestFocus();
			amount = "1000";
			selectOption(3);
			updateSendButton();
			break;

		case R.id.btn_reload:
			loadBalance();
			break;

		case R.id.button_send:
			// Without a logged-in user the send tap is ignored.
			if (UserUtil.currentUser == null) {
				return;
			}

			try {
				// parseInt accepts whole numbers only. updateSendButton disables the button for
				// "1.5", so such text does not reach here.
				int amountValue = Integer.parseInt(amount);
				if (balance < amountValue) {
					final AlertDialog noBalanceDialog = new AlertDialog.Builder(
							this).create();
					noBalanceDialog.setCancelable(true);
					noBalanceDialog.show();
					Window window = noBalanceDialog.getWindow();
					WindowManager.LayoutParams params = window
							.getAttributes();
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					params.height = WindowManager.LayoutParams.WRAP_CONTENT;
					window.setAttributes(params);
					window.setGravity(Gravity.CENTER);
					window.setContentView(R.layout.dynamic_dialog_no_balance);
					TextView confirmText = (TextView) window
							.findViewById(R.id.btn_confirm);
					TextView cacelText = (TextView) window
							.findViewById(R.id.btn_cancel);
					confirmText
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									noBalanceDialog.dismiss();
								}
							});
					cacelText.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							noBalanceDialog.dismiss();
						}
					});
					return;
				}
				// The amount is captured now, so later edits do not change what the confirmation
				// sends.
				final String sendAmount = amount;
				final AlertDialog confirmDialog = new AlertDialog.Builder(this)
						.create();
				confirmDialog.setCancelable(true);
				confirmDialog.show();
				Window window = confirmDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(params);
				window.setGravity(Gravity.CENTER);
				window.setContentView(R.layout.dynamic_dialog_send_zs);
				TextView textView = (TextView) window
						.findViewById(R.id.tv_send_msg);
				textView.setText("确定赠送" + sendAmount + "钻石？");
				// The send action is bound to the view with id btn_cancel, and plain dismissal to
				// the view with id btn_confirm.
				TextView confirmText = (TextView) window
						.findViewById(R.id.btn_cancel);
				confirmText
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								sendZs(sendAmount);
								confirmDialog.dismiss();
							}
						});
				TextView cacelText = (TextView) window
						.findViewById(R.id.btn_confirm);
				cacelText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

}
