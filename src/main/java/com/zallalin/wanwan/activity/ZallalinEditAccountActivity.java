/*
 * Shows the signed-in user's account page: the login account, the mobile, QQ, Weibo and WeChat
 * bindings, password change and logout. onCreate wires every row to onClick, prepares the Weibo
 * SSO handler and the WeChat helper, registers a bind-account broadcast receiver and calls
 * loadAccount. showAccount renders the loaded `account`, rebuilding the has* flags,
 * multipleBindings and each row's tag. onClick reads that state to either start a bind flow or
 * open the unbind/change dialog for the tagged AccountInfo. Bind and unbind requests run on plain
 * threads, and `busy` blocks overlapping clicks until a click branch or showToast clears it.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Account;
import com.zallalin.wanwan.bean.AccountInfo;
import com.zallalin.wanwan.bean.Login;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.util.VerifyCodeDialog;
import com.zallalin.wanwan.util.WechatLoginHelper;
import com.zallalin.wanwan.view.MoreItemWithLineLayout;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.List;

public class ZallalinEditAccountActivity extends ZallalinFragmentActivity implements View.OnClickListener {
	private TitleLayout titleLayout;
	MoreItemWithLineLayout accountItem;
	private MoreItemWithLineLayout passwordItem;
	MoreItemWithLineLayout mobileItem;
	MoreItemWithLineLayout qqItem;
	MoreItemWithLineLayout weixinItem;
	MoreItemWithLineLayout weiboItem;
	private MoreItemWithLineLayout logoutItem;

	TextView idText;
	/**
	 * Set by onClick on entry; cleared by showToast and directly by the click branches that finish
	 * at once.
	 */
	private boolean busy;

	private AlertDialog logoutDialog;
	AlertDialog dialog;
	private AlertDialog mobileBindDialog;

	private AuthInfo weiboAuthInfo;
	private SsoHandler weiboSsoHandler;
	private AccountReceiver accountReceiver;
	WechatLoginHelper wechatBinder;
	private LoadAccountTask loadTask;

	Account account;
	String mobileNo;

	/**
	 * These flags are reset and recomputed by every showAccount call; onClick uses them to choose
	 * between binding and unbinding.
	 */
	boolean hasMobile = false;
	boolean hasQq = false;
	boolean hasWeibo = false;
	boolean hasWeixin = false;
	/**
	 * True only when the account holds more than one binding; showUnbindDialog offers unbinding
	 * only in that case.
	 */
	boolean multipleBindings = false;
	boolean mobileVerified = false;

	private ScrollPositionCallback titleListener = new ScrollCallback(this);
	Handler handler = new AccountHandler(this);

	View.OnClickListener cancelListener = new CancelClickListener(this);
	private View.OnClickListener confirmListener = new ConfirmClickListener(this);
	private IUiListener qqListener = new QqAuthListener(this);

	/**
	 * Sends the unbind request off the UI thread; nothing happens when no user is signed in.
	 */
	final void unbindAccount(String type, String value) {
		if (UserUtil.currentUser != null) {
			new Thread(new UnbindAccountRunnable(this, type, value)).start();
		}
	}

	final void bindAccount(String type, String openId, String nickname, String token) {
		if (UserUtil.currentUser != null) {
			new Thread(new BindAccountRunnable(this, type, openId, token, nickname)).start();
		}
	}

	/**
	 * Builds a full-width dialog pinned to the bottom of the screen. Its layout is installed on
	 * the window after show(), once the AlertDialog has built its own empty content, so
	 * dialog_unbind replaces it.
	 */
	private void showUnbindDialog(AccountInfo binding) {
		if (binding != null) {
			AlertDialog binddialog = new AlertDialog.Builder(this)
					.create();
			binddialog.setCancelable(true);
			binddialog.show();
			Window window = binddialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.dialog_unbind);
			window.findViewById(R.id.cancelButton)
					.setOnClickListener(new DismissUnbindListener(this, binddialog));
			final TextView unbindButton = (TextView) window
					.findViewById(R.id.unbindButton);
			final TextView changeButton = (TextView) window
					.findViewById(R.id.changeAccountButton);

			// Unbind is offered only if another binding exists and this binding's type differs
			// from the login type: a user logged in by QQ ("2") who also has a mobile binding sees
			// unbind on the mobile row but not on the QQ row.
			if (multipleBindings && !account.getName().equals(binding.getToken())) {
				unbindButton.setVisibility(View.VISIBLE);
			} else {
				unbindButton.setVisibility(View.GONE);
			}
			// Mobile bindings never show the unbind button, whatever the check above decided. Any
			// type other than the four listed keeps the labels from the layout.
			if ("0".equals(binding.getToken())) {
				unbindButton.setVisibility(View.GONE);
				changeButton.setText("更换手机号");
			} else if ("2".equals(binding.getToken())) {
				unbindButton.setText("解绑QQ账号");
				changeButton.setText("更换QQ账号");
			} else if ("3".equals(binding.getToken())) {
				unbindButton.setText("解绑微博账号");
				changeButton.setText("更换微博账号");
			} else if ("5".equals(binding.getToken())) {
				unbindButton.setText("解绑微信账号");
				changeButton.setText("更换微信账号");
			}
			unbindButton.setOnClickListener(new UnbindClickListener(this, binddialog, binding));
			changeButton.setOnClickListener(new ChangeClickListener(this, binddialog, binding));

		}
	}

	/**
	 * Keeps the first three and the eighth to eleventh characters, e.g. "12345678901" becomes
	 * "123****8901"; null, empty or shorter input gives "", and characters past the eleventh are
	 * dropped.
	 */
	private static String maskMobile(String phone) {
		String r = "";
		if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
			r = phone.substring(0, 3) + "****" + phone.substring(7, 11);
		}
		return r;
	}

	/**
	 * Clears the stored login, broadcasts comm_logout to other components, returns type "logout"
	 * to the caller and closes this screen.
	 */
	final void logout() {
		UserUtil.clearLogin(this);
		sendBroadcast(new Intent("com.zallalin.wanwan.activity.comm_logout"));
		Intent intent = new Intent();
		intent.putExtra("type", "logout");
		setResult(RESULT_OK, intent);
		finish();
	}

	// Account types: "0" mobile, "2" QQ, "3" Weibo, "5" WeChat
	final void showAccount() {
		// Does nothing until both a signed-in user and a loaded account exist.
		if (UserUtil.currentUser != null && account != null) {
			if ("0".equals(account.getName())) {
				accountItem.setRightText(maskMobile(account.getAccountId()) + "（手机号）", null, false);
			} else if ("2".equals(account.getName())) {
				accountItem.setRightText(account.getAccountId() + "（QQ）", null, false);
			} else if ("3".equals(account.getName())) {
				accountItem.setRightText(account.getAccountId() + "（微博）", null, false);
			} else if ("5".equals(account.getName())) {
				accountItem.setRightText(account.getAccountId() + "（微信）", null, false);
			}
			// Every row is first reset to the unbound text in link colour, so a reload after an
			// unbind does not keep the old text.
			mobileItem.setRightText("未绑定", null, true);
			qqItem.setRightText("未绑定", null, true);
			weixinItem.setRightText("未绑定", null, true);
			weiboItem.setRightText("未绑定", null, true);
			mobileItem.setRightTextColor("#41ACFD");
			qqItem.setRightTextColor("#41ACFD");
			weixinItem.setRightTextColor("#41ACFD");
			weiboItem.setRightTextColor("#41ACFD");
			hasMobile = false;
			hasQq = false;
			hasWeibo = false;
			hasWeixin = false;
			multipleBindings = false;
			List<AccountInfo> list = account.getBindings();
			// Each binding fills its row, sets its flag and stores the AccountInfo as the row's
			// tag, which onClick passes to showUnbindDialog; if two bindings share a type, the
			// later one wins.
			if (list != null && list.size() > 0) {
				if (list.size() > 1) {
					multipleBindings = true;
				}
				for (int i = 0; i < list.size(); i++) {
					AccountInfo binding = list.get(i);
					if ("0".equals(binding.getToken())) {
						// Keeps the unmasked number; only the row text is masked.
						mobileNo = binding.getAccountId();
						mobileItem.setRightText(maskMobile(binding.getAccountId()), null, true);
						mobileItem.setRightTextColor("");
						hasMobile = true;
						mobileItem.setTag(binding);
					}
					if ("2".equals(binding.getToken())) {
						qqItem.setRightText(binding.getAccountId(), null, true);
						qqItem.setRightTextColor("");
						hasQq = true;
						qqItem.setTag(binding);
					}
					if ("3".equals(binding.getToken())) {
						weiboItem.setRightText(binding.getAccountId(), null, true);
						weiboItem.setRightTextColor("");
						hasWeibo = true;
						weiboItem.setTag(binding);
					}
					if ("5".equals(binding.getToken())) {
						weixinItem.setRightText(binding.getAccountId(), null, true);
						weixinItem.setRightTextColor("");
						hasWeixin = true;
						weixinItem.setTag(binding);
					}
				}
			}
			idText.setText("晚晚ID:" + UserUtil.currentUser.getUserId());
		}
	}

	/**
	 * Closes whichever dialogs are showing and drops their references; a dialog that exists but is
	 * hidden keeps its reference.
	 */
	final void dismissDialogs() {
		if (logoutDialog != null && logoutDialog.isShowing()) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}

		if (mobileBindDialog != null && mobileBindDialog.isShowing()) {
			mobileBindDialog.dismiss();
			mobileBindDialog = null;
		}

	}

	final void setMobileVerified() {
		mobileVerified = true;
	}

	/**
	 * Any pending load is cancelled before a new one starts, so this activity holds at most one
	 * LoadAccountTask.
	 */
	public final void loadAccount() {
		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}
		loadTask = new LoadAccountTask(this, (byte) 0);
		loadTask.execute(new Void[0]);
	}

	@Override
	public final void showToast(String text) {
		// Clearing busy here means any flow that reports through a toast, success or failure,
		// re-enables the rows.
		busy = false;
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public final void bindQq() {
		// Without QQ the toast ends the flow and clears busy. An existing valid session is logged
		// out first, so login starts a new authorization.
		if (!CommonUtil.isAppInstalled(this, "com.tencent.mobileqq")) {
			showToast("你还没有安装QQ");
		} else {
			Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
			if (tencent != null) {
				if (tencent.isSessionValid()) {
					tencent.logout(this);
				}
				tencent.login(this, "all", qqListener);
			}
		}
	}

	public final void bindWeibo() {
		// weiboSsoHandler is created in onCreate, so this is null only before that.
		if (weiboSsoHandler != null) {
			weiboSsoHandler.authorize(new WeiboAuthListener(this));
		}
	}

	public final void bindWeixin() {
		// The callback is replaced on every bind, before login() starts.
		wechatBinder.setCallback(new WechatLoginCallback(this));
		wechatBinder.login();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 comes from the password screen: on success this screen closes with type
		// "notify_pwd". Request 101 reloads the account.
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				Intent intent = new Intent();
				intent.putExtra("type", "notify_pwd");
				setResult(RESULT_OK, intent);
				finish();
			}

			if (requestCode == 101) {
				loadAccount();
			}
		}

		// Every other request code goes to the Weibo SSO handler so it can finish an authorize()
		// flow started by bindWeibo.
		if (weiboSsoHandler != null && requestCode != 100 && requestCode != 101) {
			weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Ignored while busy or before the account has loaded. Rows that are bound open the unbind
		// dialog with their tag; unbound rows start a bind flow. Unbound QQ and Weibo clicks leave
		// busy set until showToast clears it; all other branches clear it at once.
		if (!busy && account != null) {
			mobileVerified = false;
			busy = true;
			Intent intent;
			int id = v.getId();
			switch (id) {
			case R.id.passwordItem:
				intent = new Intent();
				intent.setClass(this, ZallalinNotifyPasswordActivity.class);
				startActivityForResult(intent, 100);
				busy = false;
				return;
			case R.id.logoutItem:
				dismissDialogs();
				logoutDialog = PopUtil.showConfirmDialog(this, cancelListener, confirmListener,
						"确定退出当前账号么?", "取消", "确定");
				busy = false;
				return;
			case R.id.qqItem:
				if (!hasQq) {
					bindQq();
				} else {
					busy = false;
					AccountInfo binding = (AccountInfo) v.getTag();
					showUnbindDialog(binding);
				}

				return;
			case R.id.weixinItem:
				busy = false;
				if (!hasWeixin) {
					bindWeixin();
				} else {
					AccountInfo binding = (AccountInfo) v.getTag();
					showUnbindDialog(binding);
				}

				return;
			case R.id.weiboItem:
				if (!hasWeibo) {
					bindWeibo();
				} else {
					busy = false;
					AccountInfo binding = (AccountInfo) v.getTag();
					showUnbindDialog(binding);
				}

				return;
			case R.id.mobileItem:
				busy = false;
				if (!hasMobile) {
					// The verify-code dialog is kept in mobileBindDialog so dismissDialogs can
					// close it.
					VerifyCodeDialog dialog = new VerifyCodeDialog(this,
							new MobileBindListener(this));
					mobileBindDialog = dialog.showVerifyDialog("绑定手机号");
				} else {
					AccountInfo binding = (AccountInfo) v.getTag();
					showUnbindDialog(binding);
				}

				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_account);
		titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		accountItem = (MoreItemWithLineLayout) findViewById(R.id.accountItem);
		passwordItem = (MoreItemWithLineLayout) findViewById(R.id.passwordItem);
		mobileItem = (MoreItemWithLineLayout) findViewById(R.id.mobileItem);
		qqItem = (MoreItemWithLineLayout) findViewById(R.id.qqItem);
		weixinItem = (MoreItemWithLineLayout) findViewById(R.id.weixinItem);
		weiboItem = (MoreItemWithLineLayout) findViewById(R.id.weiboItem);
		logoutItem = (MoreItemWithLineLayout) findViewById(R.id.logoutItem);
		idText = (TextView) findViewById(R.id.accountText);

		titleLayout.setScrollCallback(titleListener);
		passwordItem.setOnClickListener(this);
		mobileItem.setOnClickListener(this);
		qqItem.setOnClickListener(this);
		weixinItem.setOnClickListener(this);
		weiboItem.setOnClickListener(this);
		logoutItem.setOnClickListener(this);
		// Weibo SSO is set up once per creation; onActivityResult forwards its results to
		// weiboSsoHandler.
		weiboAuthInfo = new AuthInfo(this,
				"YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html", "");
		weiboSsoHandler = new SsoHandler(this,
				weiboAuthInfo);
		Login login = UserUtil.loadLogin(this);
		// The password row appears only for login type "1"; no stored login hides it.
		if (login == null || !"1".equals(login.getType())) {
			passwordItem.setVisibility(View.GONE);
		} else {
			passwordItem.setVisibility(View.VISIBLE);
		}

		wechatBinder = new WechatLoginHelper(this);
		// Receives the WeChat bind broadcast for the life of the activity; onDestroy unregisters
		// it.
		accountReceiver = new AccountReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalin.wanwan.WeChatLogUtil.bingaccount");
		registerReceiver(accountReceiver, intentFilter);
		loadAccount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup is wrapped so that a failing cancel or unregister cannot throw out of onDestroy.
		try {
			if (loadTask != null) {
				loadTask.cancel();
				loadTask = null;
			}

			if (accountReceiver != null) {
				unregisterReceiver(accountReceiver);
				accountReceiver = null;
			}
		} catch (Exception exception) {
		}

	}
}
