/*
 * Drives the wallet screens of orders and payment through Robolectric against the test server from
 * ServerTest: binding a bank card, withdrawing and showing the wallet. Most tests build a screen
 * with setup(), fill its EditText fields, click a button and check the toast, dialog, error text
 * or started activity that follows. The wallet screens take the wallet answer as the
 * BaseHttpResult extra "extra_obj", which wallet(isdraw) fakes locally. The user is the static
 * UserUtil.currentUser, which logIn() sets without the server; the last test also edits the
 * server's "wallets" record for user 3 and puts it back at the end.
 */
package com.zallalin.wanwan.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/** The wallet part of orders and payment: binding a card and withdrawing. */
public class OrderWalletTest extends ServerTest {

	/**
	 * Builds a user with id "1" and a password value in memory, with no login request; any screen
	 * that reads currentUser after this call sees it.
	 */
	private static void logIn() {
		User u = new User();
		u.setUserId("1");
		u.setEncryptedPassword("x");
		UserUtil.currentUser = u;
	}

	private static EditText edit(android.app.Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	@Test
	public void bindingACardNeedsEveryFieldAndA16To19DigitNumber() throws Exception {
		logIn();
		ZallalinBindBankActivity a = Robolectric.buildActivity(ZallalinBindBankActivity.class).setup().get();
		edit(a, R.id.zallalin_my_wallet_yinhangka_bind_name_et).setText("Li Lei");
		// 15 digits, one short of the 16 to 19 a card number needs, so the first bind click below
		// must be refused.
		edit(a, R.id.zallalin_my_wallet_yinhangka_bind_bankcard_et).setText("622200001111222");
		// the bank comes from the picker
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bankname_et_ll).performClick();
		// The bank row opens the chooser for a result with request code 100; the chooser answers
		// with result code 100 too, and the result is handed back to the bind screen by hand.
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(100, pick.requestCode);
		BankChooseActivity chooser = Robolectric.buildActivity(BankChooseActivity.class, pick.intent).setup().get();
		chooser.findViewById(R.id.zallalin_wallet_bank_zhaoshang).performClick();
		assertEquals(100, shadowOf(chooser).getResultCode());
		shadowOf(a).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals("招商银行", edit(a, R.id.zallalin_my_wallet_yinhangka_bind_bankname_et_ll).getText().toString());
		edit(a, R.id.zallalin_my_address_choose_ll).setText("上海");
		edit(a, R.id.zallalin_my_wallet_yinhangka_bind_backup_et).setText("Bund branch");
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bangding_bt_ll).performClick();
		// No new dialog means the 15-digit number was refused before the confirm dialog.
		assertEquals(before, ShadowDialog.getLatestDialog());
		edit(a, R.id.zallalin_my_wallet_yinhangka_bind_bankcard_et).setText("6222000011112222");
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bangding_bt_ll).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// With 16 digits the confirm dialog opens and its message repeats the card number.
		assertTrue(((TextView) confirm.findViewById(R.id.pop_message)).getText().toString().contains("6222000011112222"));
		confirm.findViewById(R.id.pop_right).performClick();
		// the signed bind request reaches the server empty: its error is shown
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNotNull(a.result);
	}

	/**
	 * A successful wallet answer with a bound card (isbd "1"), a balance of 50000 and the given
	 * isdraw flag, built locally instead of fetched.
	 */
	private static BaseHttpResult wallet(String isdraw) {
		return BaseHttpResult.fromJson("{\"code\":\"1000\",\"msg\":\"ok\",\"info\":{\"isbd\":\"1\",\"money\":\"50000\",\"isdraw\":\""
				+ isdraw + "\",\"mb\":{\"openbank\":\"中国银行\",\"cardno\":\"6222000011112222\"}}}");
	}

	private static BankDrawActivity draw(String isdraw) {
		BaseHttpResult wallet = wallet(isdraw);
		return Robolectric.buildActivity(BankDrawActivity.class, new Intent().putExtra("extra_obj", wallet)).setup().get();
	}

	@Test
	public void aWithdrawalWithoutAKnownBalanceIsRefused() {
		// the wallet's answer was an error with no info: the balance is unknown
		BaseHttpResult refused = BaseHttpResult.fromJson("{\"code\":\"2001\",\"msg\":\"please log in\"}");
		BankDrawActivity a = Robolectric.buildActivity(BankDrawActivity.class, new Intent().putExtra("extra_obj", refused)).setup().get();
		// 400 is above the 300 minimum, so only the unknown balance can refuse it.
		a.amountEdit.setText("400");
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_draw_bt).performClick();
		TextView error = (TextView) a.findViewById(R.id.frag_wallet_bank_draw_error_tv);
		assertEquals("余额不足，提款失败", error.getText().toString());
		assertEquals(View.VISIBLE, error.getVisibility());
	}

	@Test
	public void aWithdrawalIsCheckedAgainstTheMinimumTheCapAndTheBalance() {
		BankDrawActivity a = draw("0");
		// The card row shows the bank name and masks the card number down to its last four digits,
		// 2222 of 6222000011112222.
		assertEquals("中国银行**** **** **** 2222",
				((TextView) a.findViewById(R.id.zallalin_my_wallet_bankcard_bankname_tv)).getText().toString());
		TextView error = (TextView) a.findViewById(R.id.frag_wallet_bank_draw_error_tv);
		View drawButton = a.findViewById(R.id.zallalin_my_wallet_yinhangka_draw_bt);
		// 200 is below the 300 minimum.
		a.amountEdit.setText("200");
		drawButton.performClick();
		assertEquals("最低可提现金额300元", error.getText().toString());
		// The amount field's filter rewrites what is typed: a leading point is cleared, "05" keeps
		// only "0", a fifth whole digit is dropped (80000 gives 8000) and at most two decimals
		// stay (12.345 gives 12.34).
		a.amountEdit.setText(".5");
		assertEquals("", a.amountEdit.getText().toString());
		a.amountEdit.setText("05");
		assertEquals("0", a.amountEdit.getText().toString());
		a.amountEdit.setText("80000");
		assertEquals("8000", a.amountEdit.getText().toString());
		a.amountEdit.setText("12.345");
		assertEquals("12.34", a.amountEdit.getText().toString());
		// the balance is 50000 fen, ¥500
		a.amountEdit.setText("600");
		drawButton.performClick();
		assertEquals("余额不足，提款失败", error.getText().toString());
		assertEquals(View.VISIBLE, error.getVisibility());
	}

	@Test
	public void aWithdrawalTheServerRefusesShowsItsMessage() throws Exception {
		BankDrawActivity a = draw("0");
		// The user is set after setup, so it only needs to be there when the button is pressed.
		logIn();
		a.amountEdit.setText("400");
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_draw_bt).performClick();
		// the signed request reaches the server empty: its refusal is shown and the screen stays
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// After the failure the loading dialog is closed and the screen is not finishing.
		assertTrue(!a.loadingDialog.isShowing());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void theBankPageShowsTheBoundCardOrOffersToBindOne() {
		// With a bound card, the card id text shows the last four digits and the name text shows
		// the bank name.
		BankActivity bound = Robolectric.buildActivity(BankActivity.class, new Intent().putExtra("extra_obj", wallet("0"))).setup().get();
		assertEquals("2222", ((TextView) bound.findViewById(R.id.zallalin_my_wallet_bankcard_bankid_tv)).getText().toString());
		assertEquals("中国银行", ((TextView) bound.findViewById(R.id.zallalin_my_wallet_bankcard_bankname_tv)).getText().toString());
		BaseHttpResult none = BaseHttpResult.fromJson("{\"code\":\"1000\",\"msg\":\"ok\",\"info\":{\"isbd\":\"0\",\"money\":\"0\",\"isdraw\":\"0\"}}");
		BankActivity a = Robolectric.buildActivity(BankActivity.class, new Intent().putExtra("extra_obj", none)).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.zallalin_my_wallet_yinhangka_unbind_layout).getVisibility());
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_bind_bt).performClick();
		assertEquals(ZallalinBindBankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theWalletLoadsNothingWithoutAUser() throws Exception {
		// No user is set here, so the draw button starts no screen and the money text stays blank.
		MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
		a.findViewById(R.id.zallalin_wallet_draw_bt).performClick();
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		assertEquals("", ((TextView) a.findViewById(R.id.frag_me_wallet_money_tv)).getText().toString());
	}

	@Test
	public void theWalletListsItsRecords() throws Exception {
		final MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
		logIn();
		// pulling up loads the next page of records (its signed request goes out empty: no records)
		a.onPullUpToRefresh(a.refreshLayout);
		await(() -> a.incomeText.getVisibility() == View.GONE && a.recordList.getVisibility() == View.VISIBLE);
	}

	/** A second withdrawal on one day is refused and the wallet says so (asked unsigned for user 3, whose card is bound). */
	@Test
	public void aSecondWithdrawalOnADayIsRefusedAndTheRuleShown() throws Exception {
		// User 3's stored money starts at 100000 so that a 300 withdrawal can pass the balance
		// check.
		server.record("wallets", "userid", "3").put("money", "100000");
		java.util.Map<String, Object> draw = new java.util.HashMap<String, Object>();
		draw.put("auserid", "3");
		draw.put("money", "300");
		java.util.Map<String, Object> user = new java.util.HashMap<String, Object>();
		user.put("auserid", "3");
		// Before any withdrawal today the wallet data says isdraw "0".
		assertTrue(WalletApi.requestWalletData(user).getInfo().contains("\"isdraw\":\"0\""));
		assertEquals(1000, WalletApi.requestWallet(draw).getCode());
		// The same withdrawal asked twice: code 1000 the first time, 2005 the second.
		assertEquals(2005, WalletApi.requestWallet(draw).getCode());
		// The first withdrawal of 300 took 30000 from 100000, and the refused second took nothing,
		// leaving 70000.
		assertEquals("70000", server.record("wallets", "userid", "3").getString("money"));
		BankDrawActivity a = Robolectric.buildActivity(BankDrawActivity.class,
				new Intent().putExtra("extra_obj", WalletApi.requestWalletData(user))).setup().get();
		Dialog before = ShadowDialog.getLatestDialog();
		a.amountEdit.setText("400");
		a.findViewById(R.id.zallalin_my_wallet_yinhangka_draw_bt).performClick();
		// The screen built from the wallet data fetched after the withdrawal answers the draw
		// click with a new dialog.
		assertTrue(before != ShadowDialog.getLatestDialog());
		java.util.ArrayList<android.view.View> rule = new java.util.ArrayList<android.view.View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rule, "今天已提现过了~", android.view.View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, rule.size());
		// The screen never created its loading dialog.
		assertTrue(a.loadingDialog == null);
		// Sets user 3's money back to 0 so the server record does not keep this test's balance.
		server.record("wallets", "userid", "3").put("money", "0");
	}
}
