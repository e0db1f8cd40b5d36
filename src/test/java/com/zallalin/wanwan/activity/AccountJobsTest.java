/*
 * Drives the account screens under Robolectric against the server ServerTest starts. Each test
 * types into fields and taps views, runs the main looper through await until a background answer
 * arrives, then checks tips, dialogs, started activities, UserUtil.currentUser and the server's
 * records. Helpers read text by walking view trees, take tips from the latest popup window or else
 * the latest toast, and click views by id, by text or by an inner listener. The server keeps its
 * records and SMS codes across the tests that share it. Tests that save credentials clear them
 * again, because later tests that open HomeTabActivity would log in with them.
 */
package com.zallalin.wanwan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.util.UserUtil;

/** The account jobs: login, registration, password reset, binding, profile, settings, home tabs. */
public class AccountJobsTest extends ServerTest {

	/**
	 * setup() runs the whole create-to-resume sequence, so the returned activity is on screen and
	 * its views exist.
	 */
	private static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/**
	 * With an empty intent, any extra the screen reads is absent.
	 */
	private static <T extends Activity> T open(Class<T> c) {
		return open(c, new Intent());
	}

	/** Text of the last tip (the top bar of ZallalinFragmentActivity, else a toast). */
	private static String tip() {
		// Checked first because ZallalinFragmentActivity shows tips in a popup. A popup whose
		// content is not a single TextView falls through to the toast.
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (w != null && w.getContentView() instanceof TextView) {
			return ((TextView) w.getContentView()).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Depth first, each visible TextView's text is wrapped in brackets. A layout holding TextViews
	 * "A" and "B" gives "[A][B]". Visibility is checked only on the TextView itself, not on its
	 * parents.
	 */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A missing or dismissed dialog yields "", so contains() checks inside await keep polling
		// instead of throwing.
		return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
	}

	private static void type(Activity a, int id, String text) {
		View v = a.findViewById(id);
		// Some ids name a TextInputLayout wrapper and others the EditText itself; the field is
		// reached either way.
		EditText e = v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v;
		e.setText(text);
	}

	private static void click(Activity a, int id) {
		// performClick returns true only when a click listener ran, so a tap on an unwired view
		// fails here.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String nextStarted(Activity a) {
		// Pops the intent, so a second call returns the next one. Null means nothing more was
		// started.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	private static LoginAndRegistActivity loginPage(int page) {
		// Page 1 is the password page (phone_layout, password_layout, login_btn), and page 0 is
		// the code page (phone_inputlayout, code_inputlayout), as the tests use them.
		return open(LoginAndRegistActivity.class, new Intent().putExtra("extra_page_target", page));
	}

	private static void logIn(String mobile, String password) {
		// Logs in through the API on the test thread, bypassing every screen.
		UserUtil.currentUser = LoginApi.loginByPassword(mobile, password, "m", "d");
	}

	// ------------------------------------------------------------------ login

	@Test
	public void passwordLoginFinishesTheLoginScreen() throws Exception {
		final LoginAndRegistActivity a = loginPage(1);
		type(a, R.id.phone_layout, "13800000001");
		type(a, R.id.password_layout, "secret1");
		click(a, R.id.login_btn);
		// The login runs on a background task whose result is posted to the main looper, so
		// finishing shows up only after await runs it.
		await(() -> a.isFinishing());
		assertEquals("1", UserUtil.currentUser.getUserId());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// the user's string form, which a log shows, keeps the password and the session key out
		String logged = UserUtil.currentUser.toString();
		assertFalse(logged.contains("password=") || logged.contains("sessionKey="));
		// a refresh of the logged-in user from the fetched profile (fetched unsigned here) keeps the sex
		com.zallalin.wanwan.bean.User me = UserUtil.currentUser;
		// With no current user the fetch goes out unsigned. The saved object is put back before
		// the update, so the sex is then read from that same object through me.
		UserUtil.currentUser = null;
		com.zallalin.wanwan.bean.User fetched = UserUtil.fetchOtherUser("1", "1");
		UserUtil.currentUser = me;
		UserUtil.updateCurrentUser(fetched);
		assertEquals("1", me.getSex());
	}

	@Test
	public void passwordLoginChecksInputAndAnswersServerErrors() throws Exception {
		LoginAndRegistActivity a = loginPage(1);
		click(a, R.id.login_btn);
		// An empty phone is caught before any request, so the tip is there at once without await.
		assertEquals("请输入手机号哦～", tip());
		// Seven digits fail the number format check.
		type(a, R.id.phone_layout, "1380000");
		click(a, R.id.login_btn);
		assertEquals("请输入正确的手机号码哦～", tip());
		type(a, R.id.phone_layout, "13800000001");
		// Five characters are one short of the six-character minimum.
		type(a, R.id.password_layout, "12345");
		click(a, R.id.login_btn);
		assertEquals("请输入不少于6位的密码哦～", tip());
		type(a, R.id.password_layout, "wrong-password");
		click(a, R.id.login_btn);
		// A wrong password needs a server round trip, so the test waits for the tip.
		await(() -> "wrong password".equals(tip()));
		assertNull(UserUtil.currentUser);
		// An unregistered number gets a dialog offering registration, not a tip.
		type(a, R.id.phone_layout, "13900000000");
		click(a, R.id.login_btn);
		await(() -> dialogText().contains("13900000000手机号还没注册哦~"));
		// the back button leaves the login screen, from either page
		click(a, R.id.back_btn);
		assertTrue(a.isFinishing());
		LoginAndRegistActivity phone = loginPage(0);
		// The two pages use different back button ids.
		click(phone, R.id.headerbar_backBtn);
		assertTrue(phone.isFinishing());
	}

	@Test
	public void firstLoginOpensProfileCompletionAndFrozenAccountsAreStopped() throws Exception {
		// Registers through the API with the code the server recorded for the number, so the login
		// below starts from a fresh account.
		RegistApi.sendSmsCode("13800000076", 0);
		RegistApi.register("13800000076", "newpass6", server.smsCode("13800000076"), "官网", "m", "d", "");
		final LoginAndRegistActivity a = loginPage(1);
		type(a, R.id.phone_layout, "13800000076");
		type(a, R.id.password_layout, "newpass6");
		click(a, R.id.login_btn);
		// peek leaves the intent queued, so the loop can poll until the first login starts the
		// profile editor for a result.
		await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(DynEditUserActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("mobile", edit.getStringExtra("extra_from_type"));
		// The editor's OK result is what finishes the login screen.
		shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
		assertTrue(a.isFinishing());
		UserUtil.currentUser = null;
		// Changes the stored account's status to "1"; the next login with the same password is
		// then refused with the frozen dialog.
		server.record("users", "username", "13800000076").put("status", "1");
		final LoginAndRegistActivity b = loginPage(1);
		type(b, R.id.phone_layout, "13800000076");
		type(b, R.id.password_layout, "newpass6");
		click(b, R.id.login_btn);
		await(() -> dialogText().contains("你的账号存在异常，已被冻结"));
		assertNull(UserUtil.currentUser);
		// The refused login leaves the screen open and no user set.
		assertFalse(b.isFinishing());
	}

	@Test
	public void phoneCodeLoginAsksForACodeThenLogsIn() throws Exception {
		final LoginAndRegistActivity a = loginPage(0);
		type(a, R.id.phone_inputlayout, "13900000002");
		type(a, R.id.code_inputlayout, "12345");
		click(a, R.id.submit_button);
		await(() -> dialogText().contains("13900000002手机号还没注册哦~"));
		// The dialog's register button opens RegistActivity.
		clickInDialog("立即注册");
		assertEquals(RegistActivity.class.getName(), nextStarted(a));
		type(a, R.id.phone_inputlayout, "13800000002");
		// String.valueOf turns a missing code into "null", so the wait below works whether or not
		// an earlier code existed.
		String earlier = String.valueOf(server.smsCode("13800000002"));
		click(a, R.id.getVerifyCodeButton);
		// Waits for a newly sent code that differs from the one before the tap.
		await(() -> server.smsCode("13800000002") != null && !earlier.equals(server.smsCode("13800000002")));
		type(a, R.id.code_inputlayout, "00000");
		click(a, R.id.submit_button);
		await(() -> "wrong code".equals(tip()));
		assertNull(UserUtil.currentUser);
		// The real code from the server now logs in as user 2.
		type(a, R.id.code_inputlayout, server.smsCode("13800000002"));
		click(a, R.id.submit_button);
		await(() -> a.isFinishing());
		assertEquals("2", UserUtil.currentUser.getUserId());
		// the next start logs in again with the account the code login saved
		UserUtil.currentUser = null;
		// With no current user, opening the home tabs logs in again with the account the code
		// login saved.
		open(HomeTabActivity.class);
		await(() -> UserUtil.currentUser != null);
		assertEquals("2", UserUtil.currentUser.getUserId());
		// Clears the saved mobile and password so later tests open the home tabs logged out.
		UserUtil.saveCredentials(RuntimeEnvironment.getApplication(), "", "", "1");
	}

	@Test
	public void thirdPartyButtonsSayTheAppIsMissing() {
		LoginAndRegistActivity a = loginPage(1);
		// Each page has its own pair of third-party buttons, and both pairs give the same
		// missing-app tips.
		click(a, R.id.qq_btn);
		assertEquals("你还没有安装QQ", tip());
		click(a, R.id.weixin_btn);
		assertEquals("你还没有安装微信", tip());
		click(a, R.id.qq_login);
		assertEquals("你还没有安装QQ", tip());
		click(a, R.id.wx_login);
		assertEquals("你还没有安装微信", tip());
	}

	// ------------------------------------------------------------------ registration, password

	@Test
	public void registrationStoresTheUserAndOpensProfileEditing() throws Exception {
		final RegistActivity a = open(RegistActivity.class);
		// layout1 takes the phone, layout2 the SMS code and layout3 the password.
		type(a, R.id.layout1, "13800000071");
		click(a, R.id.bt_code);
		await(() -> server.smsCode("13800000071") != null);
		type(a, R.id.layout2, server.smsCode("13800000071"));
		type(a, R.id.layout3, "newpass1");
		click(a, R.id.button);
		// Registration sets the current user before opening the profile editor.
		await(() -> UserUtil.currentUser != null);
		assertEquals(DynEditUserActivity.class.getName(), nextStarted(a));
		// The server stores the password exactly as typed.
		assertEquals("newpass1", server.record("users", "username", "13800000071").getString("password"));
	}

	@Test
	public void registrationCodeCanBeAskedForAgainAfterTheWait() throws Exception {
		final RegistActivity a = open(RegistActivity.class);
		type(a, R.id.layout1, "13800000074");
		// a code went out 10 s ago: the tap only asks to wait
		com.zallalin.wanwan.util.SmsVerifyUtil.setVerifyFlag("13800000074", "60", String.valueOf(System.currentTimeMillis() - 10000));
		click(a, R.id.bt_code);
		assertNull(server.smsCode("13800000074"));
		// the wait is over: the next tap sends the code
		com.zallalin.wanwan.util.SmsVerifyUtil.setVerifyFlag("13800000074", "60", String.valueOf(System.currentTimeMillis() - 61000));
		click(a, R.id.bt_code);
		await(() -> server.smsCode("13800000074") != null);
	}

	@Test
	public void registrationRejectsShortCodesTakenPhonesAndWrongCodes() throws Exception {
		RegistActivity a = open(RegistActivity.class);
		type(a, R.id.layout1, "13800000072");
		// Four digits fail the five-digit code check locally.
		type(a, R.id.layout2, "1234");
		type(a, R.id.layout3, "newpass1");
		click(a, R.id.button);
		assertEquals("请输入5位验证码", tip());
		type(a, R.id.layout2, "12345");
		click(a, R.id.button);
		// Five digits for a number that was never sent a code get the server's expired answer.
		await(() -> "the code has expired, please ask for a new one".equals(tip()));
		// A number that is already registered is refused when a code is asked for, shown as a
		// dialog.
		type(a, R.id.layout1, "13800000001");
		click(a, R.id.bt_code);
		await(() -> dialogText().contains("13800000001手机号已经被注册过啦~"));
		assertNull(UserUtil.currentUser);
	}

	@Test
	public void forgotPasswordResetsItWithTheSmsCode() throws Exception {
		RegistApi.sendSmsCode("13800000073", 0);
		RegistApi.register("13800000073", "oldpass1", server.smsCode("13800000073"), "官网", "m", "d", "");
		final ZallalinForgotActivity a = open(ZallalinForgotActivity.class,
				new Intent().putExtra("extra_mobile", "13800000073"));
		click(a, R.id.send_code_btn);
		await(() -> server.smsCode("13800000073") != null);
		// Types a code sure to differ from the real one: "88888" when the real code is "99999",
		// else "99999".
		type(a, R.id.input_layout_code, "99999".equals(server.smsCode("13800000073")) ? "88888" : "99999");
		type(a, R.id.input_layout_password, "newpass2");
		click(a, R.id.login);
		await(() -> "wrong code".equals(tip()));
		// After the wrong code the stored password is still the old one.
		assertEquals("oldpass1", server.record("users", "username", "13800000073").getString("password"));
		type(a, R.id.input_layout_code, server.smsCode("13800000073"));
		click(a, R.id.login);
		await(() -> a.isFinishing());
		assertEquals("newpass2", server.record("users", "username", "13800000073").getString("password"));
	}

	/** Clicks the first view under v that has a click listener (custom buttons wire an inner view). */
	private static boolean clickInside(View v) {
		// The view itself is tried before its children, and the first listener found in
		// depth-first order wins.
		if (v.hasOnClickListeners()) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickInside(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the button with this text in the dialog on top. */
	private static void clickInDialog(String text) {
		// Asserts that some view in the latest dialog carries exactly this text and handled the
		// click.
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
	}

	private static boolean clickText(View v, String text) {
		// contentEquals needs the whole text to match, not a part of it.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickText(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ old login and register screens

	@Test
	public void oldLoginScreenOffersRegistrationThenLogsIn() throws Exception {
		final ZallalinLoginActivity a = open(ZallalinLoginActivity.class);
		// The old screen uses its own ids for the mobile and password fields.
		type(a, R.id.zallalin_layout_register_mobile_edit, "13900000001");
		type(a, R.id.zallalin_layout_register_mobile_password, "secret1");
		click(a, R.id.zallalin_layer_login_start_button);
		await(() -> dialogText().contains("13900000001手机号还没注册哦~"));
		clickInDialog("立即注册");
		assertEquals(ZallalinRegActivity.class.getName(), nextStarted(a));
		// Only the number changes; the password field still holds the value typed above.
		type(a, R.id.zallalin_layout_register_mobile_edit, "13800000001");
		click(a, R.id.zallalin_layer_login_start_button);
		await(() -> a.isFinishing());
		assertEquals("1", UserUtil.currentUser.getUserId());
	}

	@Test
	public void oldRegisterScreenRegistersWithTheSmsCode() throws Exception {
		// The number comes only from extra_mobile; this screen has no field for it in the test.
		final ZallalinRegActivity a = open(ZallalinRegActivity.class, new Intent().putExtra("extra_mobile", "13800000074"));
		// text_send_verify has no listener of its own, so the click goes to the inner view that
		// has one.
		assertTrue(clickInside(a.findViewById(R.id.text_send_verify)));
		await(() -> server.smsCode("13800000074") != null);
		// The SMS code goes into edit_raw_pwd and the new password into edit_pwd.
		type(a, R.id.edit_raw_pwd, server.smsCode("13800000074"));
		type(a, R.id.edit_pwd, "newpass4");
		click(a, R.id.button_submit);
		await(() -> UserUtil.currentUser != null);
		assertEquals(DynEditUserActivity.class.getName(), nextStarted(a));
		assertEquals("newpass4", server.record("users", "username", "13800000074").getString("password"));
	}

	// ------------------------------------------------------------------ bind / change mobile, change password

	@Test
	public void bindMobileAfterAThirdPartyLoginChecksInputAndLogsOutOnBack() throws Exception {
		// A QQ login creates a user with an empty mobile, which this screen is for.
		UserUtil.currentUser = LoginApi.loginByQq("qq-user-1", "token", "m", "d", "官网");
		assertEquals("", UserUtil.currentUser.getMobile());
		// Kept because the user is logged out before the direct bind call below.
		String uid = UserUtil.currentUser.getUserId();
		final ZallalinBindMobileActivity a = open(ZallalinBindMobileActivity.class);
		type(a, R.id.mobile_input, "13800000075");
		click(a, R.id.btn_bind_mobile);
		// With no code typed, the tip comes before any request.
		assertEquals("请输入验证码", tip());
		type(a, R.id.code_input, "12345");
		type(a, R.id.password_input, "bindpass");
		click(a, R.id.btn_bind_mobile);
		// The signed request goes out empty (hidden digest name), so the server can't find the user.
		await(() -> "no such user".equals(tip()));
		// Back from this screen logs the third-party user out.
		a.onBackPressed();
		assertNull(UserUtil.currentUser);
		// unsigned (no user logged in), the request the bind task sends stores the number
		RegistApi.sendSmsCode("13800000075", 0);
		assertEquals(1000, RegistApi.bindAccount(uid, "0", "13800000075", server.smsCode("13800000075"), "bindpass", "").getCode());
		// The record found by userid now holds the bound number.
		assertEquals("13800000075", server.record("users", "userid", uid).getString("mobile"));
	}

	@Test
	public void changePasswordChecksTheRepeatedPassword() throws Exception {
		logIn("13800000001", "secret1");
		ZallalinNotifyPasswordActivity a = open(ZallalinNotifyPasswordActivity.class);
		type(a, R.id.edittext_original_password, "secret1");
		type(a, R.id.edittext_new_password, "newpass5");
		type(a, R.id.edittext_check_password, "newpass6");
		// btn_leftText is this screen's submit action and must be shown to be tapped.
		assertTrue(a.findViewById(R.id.btn_leftText).isShown());
		click(a, R.id.btn_leftText);
		// The repeated password is compared locally, before any request.
		assertEquals("两次密码不一致", tip());
		type(a, R.id.edittext_check_password, "newpass5");
		click(a, R.id.btn_leftText);
		// The signed request goes out empty (hidden digest name): the server answers it as a wrong password.
		await(() -> "wrong password".equals(tip()));
		// The stored password is unchanged after the refused request.
		assertEquals("secret1", server.record("users", "userid", "1").getString("password"));
	}

	@Test
	public void changeMobileVerifiesTheOldNumberThenRejectsTheSameNumber() throws Exception {
		logIn("13800000001", "secret1");
		ZallalinEditMobileActivity a = open(ZallalinEditMobileActivity.class, new Intent().putExtra("mobileNo", "13800000001"));
		// Only the first three and last four digits of the number are shown.
		assertEquals("138****0001", ((TextView) a.findViewById(R.id.mobileInput)).getText().toString());
		click(a, R.id.actionButton);
		// This screen's messages are read straight from the toast.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.codeInput, "12345");
		click(a, R.id.actionButton);
		// The signed check goes out empty (hidden digest name), so the server finds no user.
		await(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
		// The change button opens a dialog whose nomobileButton switches the screen to entering a
		// new number, as the new title shows.
		click(a, R.id.changeButton);
		assertTrue(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.nomobileButton).performClick());
		assertEquals("新的手机号", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
		type(a, R.id.mobileInput, "13800000001");
		type(a, R.id.codeInput, "12345");
		click(a, R.id.actionButton);
		// Typing the same number again is refused locally.
		assertEquals("跟原手机号一样，请输入新手机号", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ profile

	@Test
	public void editNicknameChecksAndSends() throws Exception {
		logIn("13800000001", "secret1");
		final ZallalinEditNameActivity a = open(ZallalinEditNameActivity.class);
		// The field starts with the current user's name.
		assertEquals("Lin", ((TextView) a.findViewById(R.id.nameInput)).getText().toString());
		type(a, R.id.nameInput, "");
		click(a, R.id.saveButton);
		// An empty name is refused before any request.
		assertEquals("请输入昵称", tip());
		type(a, R.id.nameInput, "Lin2");
		click(a, R.id.saveButton);
		// The signed request goes out empty (hidden digest name), so the server finds no user.
		await(() -> "no such user".equals(tip()));
		// The stored name is unchanged after the refused request.
		assertEquals("Lin", server.record("users", "userid", "1").getString("name"));
		ZallalinEditNameActivity same = open(ZallalinEditNameActivity.class);
		// Saving the unchanged prefilled name finishes the screen at once, without waiting.
		click(same, R.id.saveButton);
		assertTrue(same.isFinishing());
	}

	@Test
	public void labelsShowSuggestionsAndStopAtThree() throws Exception {
		logIn("13800000001", "secret1");
		final ZallalinEditUserLabelsActivity a = open(ZallalinEditUserLabelsActivity.class);
		// Suggestions load from the server, so the test waits until they are drawn.
		await(() -> texts(a.findViewById(R.id.suggest_labels)).contains("[dance]"));
		TextView count = (TextView) a.findViewById(R.id.newback_title_right_text);
		// The user starts with two labels out of a limit of three.
		assertEquals("2/3", count.getText().toString());
		type(a, R.id.new_label, "jazz");
		click(a, R.id.add);
		assertEquals("3/3", count.getText().toString());
		// A fourth label is refused silently: the count stays at 3/3 and the label is not listed.
		type(a, R.id.new_label, "rock");
		click(a, R.id.add);
		assertEquals("3/3", count.getText().toString());
		assertFalse(texts(a.findViewById(R.id.my_labels)).contains("[rock]"));
	}

	@Test
	public void profileScreenShowsMyData() {
		logIn("13800000001", "secret1");
		ZallalinEditUserConfigActivity a = open(ZallalinEditUserConfigActivity.class);
		// Reads every visible text on the screen and checks for the name, the signature and the
		// UID line.
		String shown = texts(a.getWindow().getDecorView());
		assertTrue(shown, shown.contains("[Lin]") && shown.contains("[Night owl]") && shown.contains("用户UID:1"));
	}

	@Test
	public void completingTheProfileAsksForTheAvatarFirst() {
		logIn("13800000001", "secret1");
		DynEditUserActivity a = open(DynEditUserActivity.class, new Intent().putExtra("extra_from_type", "mobile"));
		// Saving without choosing an avatar is stopped first.
		click(a, R.id.save);
		assertEquals("请选择头像", tip());
	}

	// ------------------------------------------------------------------ settings, logout, splash, home tabs

	@Test
	public void settingsHideAccountRowsWhenLoggedOut() {
		ZallalinSettingActivity a = open(ZallalinSettingActivity.class);
		// Logged out, the account and profile rows are hidden.
		assertEquals(View.GONE, a.findViewById(R.id.account).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.user_config).getVisibility());
		click(a, R.id.update);
		assertEquals("已经是最新版本了哟~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutFromTheAccountScreenClosesSettings() throws Exception {
		logIn("13800000001", "secret1");
		ZallalinSettingActivity settings = open(ZallalinSettingActivity.class);
		assertEquals("账号管理", ((TextView) settings.findViewById(R.id.account).findViewById(R.id.title)).getText().toString());
		// The account row starts ZallalinEditAccountActivity, which the test then builds from that
		// same intent.
		click(settings, R.id.account);
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(ZallalinEditAccountActivity.class.getName(), next.getComponent().getClassName());
		ZallalinEditAccountActivity account = open(ZallalinEditAccountActivity.class, next);
		await(() -> account.account != null); // the screen takes taps once the account has loaded
		assertEquals("退出登录", ((TextView) account.findViewById(R.id.logoutItem).findViewById(R.id.title)).getText().toString());
		click(account, R.id.logoutItem);
		// Tapping logout first asks for confirmation in a dialog.
		assertTrue(dialogText().contains("确定退出当前账号么?"));
		clickInDialog("确定");
		assertNull(UserUtil.currentUser);
		// The account screen hands back type "logout". Delivering that result to settings is what
		// closes settings.
		Intent result = shadowOf(account).getResultIntent();
		assertEquals("logout", result.getStringExtra("type"));
		shadowOf(settings).receiveResult(next, Activity.RESULT_OK, result);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void videoSplashOpensLoginOrSkips() {
		VideoSplashActivity a = open(VideoSplashActivity.class);
		// Login starts the login screen and finishes the splash.
		click(a, R.id.video_splash_login);
		assertEquals(LoginAndRegistActivity.class.getName(), nextStarted(a));
		assertTrue(a.isFinishing());
		VideoSplashActivity b = open(VideoSplashActivity.class);
		// Skip finishes the splash without starting anything.
		click(b, R.id.video_splash_skip);
		assertNull(nextStarted(b));
		assertTrue(b.isFinishing());
	}

	@Test
	public void homeTabsSwitchAndTheMineTabOffersLogin() {
		HomeTabActivity home = open(HomeTabActivity.class);
		android.widget.RadioGroup tabs = (android.widget.RadioGroup) home.findViewById(R.id.button_group);
		// Children 1 to 3 of the radio group select the circle, message and mine tabs. Each click
		// is followed by idle so the fragment switch runs.
		tabs.getChildAt(1).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(home.getSupportFragmentManager().getFragments().toString(), visible(home, TabWanQuanFm.class));
		tabs.getChildAt(2).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(visible(home, TabMsgFm.class));
		tabs.getChildAt(3).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(visible(home, TabMoreFm.class));
		// Drops screens queued at start, so nextStarted sees only what the login text opens.
		shadowOf(home).clearNextStartedActivities();
		click(home, R.id.login_tv);
		assertEquals(LoginAndRegistActivity.class.getName(), nextStarted(home));
	}

	/**
	 * Only the first fragment of the class is checked.
	 */
	private static boolean visible(HomeTabActivity home, Class<?> c) {
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (c.isInstance(f)) {
				return f.isVisible();
			}
		}
		return false;
	}

	@Test
	public void startLogsInWithTheSavedAccountElseShowsTheSplash() throws Exception {
		HomeTabActivity first = open(HomeTabActivity.class);
		// With no saved credentials, the home tabs start the video splash and nobody is logged in.
		await(() -> VideoSplashActivity.class.getName().equals(nextStarted(first)));
		assertNull(UserUtil.currentUser);
		// After credentials are saved, a new home screen logs in as user 2 on its own.
		UserUtil.saveCredentials(RuntimeEnvironment.getApplication(), "13800000002", "secret2", "1");
		open(HomeTabActivity.class);
		await(() -> UserUtil.currentUser != null);
		assertEquals("2", UserUtil.currentUser.getUserId());
		// Clears the credentials so later tests start logged out.
		UserUtil.saveCredentials(RuntimeEnvironment.getApplication(), "", "", "1");
	}

	@Test
	public void signingInElsewhereLogsOutWithADialog() throws Exception {
		logIn("13800000001", "secret1");
		org.robolectric.android.controller.ActivityController<HomeTabActivity> c = Robolectric.buildActivity(HomeTabActivity.class).setup();
		final HomeTabActivity home = c.get();
		// The conflict broadcast logs the user out at once, but its dialog waits for the screen's
		// next resume.
		home.sendBroadcast(new Intent("com.zallalin.wanwan.user_conflict"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// not on top (Robolectric lists no running task): the dialog waits for the next resume
		c.pause().resume();
		await(() -> dialogText().contains("当前账号在其他设备登录，请注意账号安全并重新登录。"));
		assertNull(UserUtil.currentUser);
		// Confirming starts the home tabs again with extra_home_login_action set to 1.
		clickInDialog(home.getString(R.string.pop_ok));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("extra_home_login_action", 0));
	}

	@Test
	public void messageTabListsConversationsWithUnreadDot() throws Exception {
		logIn("13800000001", "secret1");
		com.hyphenate.chat.EMChatManager chat = com.hyphenate.chat.EMClient.getInstance().chatManager();
		// Puts a received text message from user "2" to user "1" into the chat store before the
		// tab loads.
		chat.receiveMessage(com.hyphenate.chat.EMMessage.createReceiveMessage(
				new com.hyphenate.chat.EMTextMessageBody("hello"), "2", "1"));
		try {
			final HomeTabActivity home = open(HomeTabActivity.class);
			android.widget.RadioGroup tabs = (android.widget.RadioGroup) home.findViewById(R.id.button_group);
			tabs.getChildAt(2).performClick();
			await(() -> fragment(home, TabMsgFm.class) != null && listsConversationWith(fragment(home, TabMsgFm.class), "2"));
			// The unread dot is a static view on HomeTabActivity.
			assertEquals(View.VISIBLE, HomeTabActivity.msgRedPoint.getVisibility());
		} finally {
			// Deleted in finally so other tests see no conversation with user 2.
			chat.deleteConversation("2", true);
		}
	}

	private static boolean listsConversationWith(TabMsgFm msgs, String user) {
		// The null check sits in the loop condition, so an adapter that is not yet set gives false
		// and await keeps polling.
		for (int i = 0; msgs.adapter != null && i < msgs.adapter.getCount(); i++) {
			Object item = msgs.adapter.getItem(i);
			if (item instanceof com.hyphenate.chat.EMConversation
					&& user.equals(((com.hyphenate.chat.EMConversation) item).getUserName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void homeFeedAndCircleTabLoadFromTheServer() throws Exception {
		HomeTabActivity home = open(HomeTabActivity.class);
		final TabShopFragment2 feed = fragment(home, TabShopFragment2.class);
		await(() -> feed.listAdapter != null && feed.listAdapter.getCount() > 0);
		// each event card carries the icon of the event's type ("1" for the salsa night)
		java.util.List<String> icons = new java.util.ArrayList<String>();
		for (int i = 0; i < feed.listAdapter.getCount(); i++) {
			// Only rows of view type 17 are inflated and read.
			if (feed.listAdapter.getItemViewType(i) == 17) {
				View card = feed.listAdapter.getView(i, null, feed.listView);
				// Each entry joins a label's text with the drawable resource id the image was
				// created from, as in the "Salsa night #2130838091" checked below.
				icons.add(((TextView) card.findViewById(2131100129)).getText() + " #" + shadowOf(((android.widget.ImageView) card.findViewById(2131100877)).getDrawable()).getCreatedFromResId());
			}
		}
		assertTrue(icons.toString(), icons.contains("Salsa night #2130838091"));
		// a load with no banners hides the banner, and the next load with banners shows it again
		com.zallalin.wanwan.bean.Home answer = com.zallalin.wanwan.api.HomeApi.getHomeByLocation("1", "", "", "1");
		java.util.List<com.zallalin.wanwan.bean.HomeItem> banners = answer.getBanner();
		answer.setBanners(new java.util.ArrayList<com.zallalin.wanwan.bean.HomeItem>());
		feed.pageIndex = 1; // as a pull to refresh sets it
		// onPostExecute is called directly on the test thread, so the header updates with no
		// background work.
		new ShopHomeLoadTask(feed).onPostExecute(answer);
		assertEquals(View.GONE, feed.headerPager.findViewById(2131100033).getVisibility());
		answer.setBanners(banners);
		feed.pageIndex = 1;
		new ShopHomeLoadTask(feed).onPostExecute(answer);
		assertEquals(View.VISIBLE, feed.headerPager.findViewById(2131100033).getVisibility());
		android.widget.RadioGroup tabs = (android.widget.RadioGroup) home.findViewById(R.id.button_group);
		tabs.getChildAt(1).performClick();
		// logged out: the feed loads with no "my circles" header rows (the header reads the user)
		await(() -> fragment(home, TabWanQuanFm.class) != null && fragment(home, TabWanQuanFm.class).isVisible()
				&& fragment(home, TabWanQuanFm.class).loadingView == null);
		assertEquals(0, fragment(home, TabWanQuanFm.class).headerContainer.getChildCount());
	}

	@SuppressWarnings("unchecked")
	private static <T> T fragment(HomeTabActivity home, Class<T> c) {
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (c.isInstance(f)) {
				// The cast cannot fail because isInstance was checked first. Null means no
				// fragment of that class has been added yet.
				return (T) f;
			}
		}
		return null;
	}

	/** Settings' update: DownloadService saves the update file on a card where the app has no folder yet. */
	@Test
	public void updateDownloadsOnAFreshCard() throws Exception {
		java.io.File upd = java.io.File.createTempFile("upd", ".apk");
		java.nio.file.Files.write(upd.toPath(), "update 1.1".getBytes());
		// Uploads the file to the server's files URL and reads its web address from the JSON
		// answer.
		String url = new org.json.JSONObject(com.zallalin.wanwan.util.CommonUtil.uploadFile(upd, com.zallalin.wanwan.common.Constant.getFilesUrl, "file"))
				.getString("web_url"); // the file the update points at
		java.io.File root = new java.io.File(com.zallalin.wanwan.common.Constant.appRootDir);
		// Marks external storage as mounted so the service sees a card to write to.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		root.getParentFile().mkdirs(); // the card
		if (root.exists()) { // fresh: no app folder yet
			// Deletes deepest paths first, since the reverse order puts children before their
			// folders.
			java.nio.file.Files.walk(root.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}
		// Creates the service and delivers one start with flags 0 and start id 1.
		Robolectric.buildService(com.zallalin.wanwan.service.DownloadService.class, new Intent().putExtra("downLoadPath", url)).create().startCommand(0, 1);
		final java.io.File saved = new java.io.File(com.zallalin.wanwan.common.Constant.DOWNLOAD_DIR, "wanwan_upd.apk");
		// length() is 0 while the file is missing, so the loop waits until every byte is written.
		await(() -> saved.length() == upd.length());
		assertEquals("update 1.1", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
	}

	@Test
	public void homeCityPopupListsCityNamesAndPickingOneLoadsIt() throws Exception {
		HomeTabActivity home = open(HomeTabActivity.class);
		final TabShopFragment2 feed = fragment(home, TabShopFragment2.class);
		await(() -> feed.addressAdapter != null && feed.addressAdapter.getCount() == 3);
		// The popup's adapter holds the three server cities in server order.
		assertEquals("[Shanghai][Beijing][Hangzhou]", texts(feed.addressAdapter.getView(0, null, feed.cityListView))
				+ texts(feed.addressAdapter.getView(1, null, feed.cityListView)) + texts(feed.addressAdapter.getView(2, null, feed.cityListView)));
		// the first home load goes out for the first city
		assertEquals("Shanghai", feed.locationText.getText().toString());
		assertEquals("1", TabShopFragment2.selectedCityId);
		// Picks position 1, the second city; the view is null because the list does not need it.
		feed.cityListView.performItemClick(null, 1, 1);
		assertEquals("Beijing", feed.locationText.getText().toString());
		assertEquals("2", TabShopFragment2.selectedCityId);
		// The pick is also saved in the fragment's preferences.
		assertEquals("2", feed.prefs.getString("selectedCityid", ""));
	}

	@Test
	public void moreBarsListTheHomeCitysBarsByType() throws Exception {
		HomeTabActivity home = open(HomeTabActivity.class);
		final TabShopFragment2 feed = fragment(home, TabShopFragment2.class);
		await(() -> feed.addressAdapter != null && feed.addressAdapter.getCount() == 3);
		com.zallalin.wanwan.bean.Action bars = new com.zallalin.wanwan.bean.Action();
		bars.setAction(3);
		bars.setStid("3");
		bars.setBtid("1");
		// openAction with action 3 opens MoreBarActivity for the home city "1", taken from the
		// feed loaded above.
		com.zallalin.wanwan.util.HomeActionUtil.openAction(home, bars, null);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MoreBarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("cityid"));
		final MoreBarActivity a = open(MoreBarActivity.class, next);
		// Two type tabs arrive from the server.
		await(() -> a.cityAdapter.getItemCount() == 2);
		// the tab of the type asked for (objid 3, "Live music") is the current one
		assertEquals(1, a.categoryPager.getCurrentItem());
		// A throwaway parent, only so a view holder can be created and bound outside the pager.
		android.widget.FrameLayout tab = new android.widget.FrameLayout(a);
		android.support.v7.widget.RecyclerView.ViewHolder h = a.cityAdapter.onCreateViewHolder(tab, 0);
		a.cityAdapter.onBindViewHolder(h, 1);
		assertEquals("[Live music]", texts(h.itemView));
		// the "附近" tab lists the city's bars by name
		final MoreBarFm near = (MoreBarFm) a.fragments.get(0);
		await(() -> near.listAdapter != null && near.listAdapter.getCount() > 0);
		assertTrue(texts(near.listAdapter.getView(0, null, new android.widget.FrameLayout(a))).startsWith("[Blue Bar]"));
	}

	@Test
	public void accountScreenShowsTheLoginAndTheBindings() throws Exception {
		logIn("13800000001", "secret1");
		final ZallalinEditAccountActivity a = open(ZallalinEditAccountActivity.class);
		// the screen's own request is signed (hidden digest name) and goes out empty
		await(() -> a.account != null);
		com.zallalin.wanwan.bean.User me = UserUtil.currentUser;
		// Clearing the user makes requestAccount go out unsigned. The user is put back before
		// showAccount draws the answer.
		UserUtil.currentUser = null;
		java.util.Map<String, Object> params = new java.util.HashMap<String, Object>();
		params.put("userid", "1");
		a.account = UserUtil.requestAccount(com.zallalin.wanwan.common.Constant.checkUserUrl, params);
		UserUtil.currentUser = me;
		a.showAccount();
		// Both rows show the number masked, with the first three and last four digits.
		assertTrue(texts(a.findViewById(R.id.accountItem)), texts(a.findViewById(R.id.accountItem)).contains("[138****0001（手机号）]"));
		assertTrue(texts(a.findViewById(R.id.mobileItem)), texts(a.findViewById(R.id.mobileItem)).contains("[138****0001]"));
		assertTrue(texts(a.findViewById(R.id.qqItem)).contains("[未绑定]"));
	}

	@Test
	public void mineTabDarenButtonOpensTheIntroductionWhenNothingWasApplied() throws Exception {
		final HomeTabActivity home = open(HomeTabActivity.class);
		((android.widget.RadioGroup) home.findViewById(R.id.button_group)).getChildAt(3).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Drops any screen queued while the tab opened, so the wait below sees only the button's
		// result.
		shadowOf(home).clearNextStartedActivities();
		// user 1, who never applied, logs in once the tab is drawn (the tab then draws no user data)
		logIn("13800000001", "secret1");
		// logoutButton is the tab's daren button; tapping it after the login leads to the
		// introduction screen.
		assertTrue(fragment(home, TabMoreFm.class).logoutButton.performClick());
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(com.zallalin.wanwan.activity.webview.DarenIntroduceActivity.class.getName(), nextStarted(home));
	}
}
