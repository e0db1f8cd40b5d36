package com.beldedor.wanwan.shanghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.MainActivity;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.beldedor.wanwan.shanghu.api.VerifyCodeApi;
import com.beldedor.wanwan.shanghu.bean.VerifyCodeItem;
import com.beldedor.wanwan.shanghu.bean.VerifyHistoryResult;
import com.beldedor.wanwan.shanghu.view.VerifyKeyboradView;

/** Merchant screens: verifying a ticket on the keypad, the verification history, income. */
public class MerchantJobsTest extends ServerTest {

	private static final String TICKET = "123456789012";

	private static void logInMerchant() {
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000003", "merchant3");
		assertNotNull(UserUtil.currentUser);
	}

	/** Presses and releases the keypad at the centre of cell index (0-8 = 1-9, 9 = 0) or, for -1, the wide key. */
	private static void press(VerifyKeyboradView pad, int index) {
		int p = CommonUtil.dpToPx(pad.getContext(), 7.5f);
		int size = (pad.getWidth() - 2 * p) / 4;
		int gap = size / 4;
		int r = index < 0 ? 3 : index / 3;
		int c = index < 0 ? 1 : index % 3;
		float x = index < 0 ? p + 2 * gap + size + 10 : p + gap * (c + 1) + size * c + size / 2f;
		float y = (gap + size) * r + size / 2f;
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void type(VerifyKeyboradView pad, String digits) {
		for (char ch : digits.toCharArray()) {
			press(pad, ch == '0' ? 9 : ch - '1');
		}
	}

	private static ZallalinYanQuanActivity openKeypad() {
		ZallalinYanQuanActivity a = Robolectric.buildActivity(ZallalinYanQuanActivity.class).setup().visible().get();
		VerifyKeyboradView pad = a.keyboardView;
		assertTrue(pad.getWidth() > 0);
		// The wide key's touch area is set when the keypad is drawn, as the screen would draw it.
		pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
		return a;
	}

	private static String message(android.app.AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.pop_message)).getText().toString();
	}

	/** Job 49: the keypad types the code, checks it before sending, and the clear button empties it. */
	@Test
	public void keypadTypesChecksAndClearsTheCode() {
		ZallalinYanQuanActivity a = openKeypad();
		press(a.keyboardView, -1);
		assertEquals("券码不能为空", ShadowToast.getTextOfLatestToast());
		type(a.keyboardView, "1234567");
		assertEquals("1234567", a.passwordInput.getText().toString());
		press(a.keyboardView, -1);
		assertEquals("券码长度不足8位", ShadowToast.getTextOfLatestToast());
		assertEquals(null, a.verifyTask);
		a.findViewById(R.id.check_clear_btn).performClick();
		type(a.keyboardView, "90");
		assertEquals("90", a.passwordInput.getText().toString());
	}

	/**
	 * Jobs 49/50: a logged-in merchant sends the seed ticket. The signed request goes out with an
	 * empty body (MD5's hidden algorithm name), so the server can't find the ticket: the screen shows
	 * the failure with the server's message, keeps the code and unlocks the keypad; the order stays paid.
	 */
	@Test
	public void merchantVerifyShowsTheServersAnswer() throws Exception {
		String state = server.record("orders", "ticket", TICKET).getString("state");
		logInMerchant();
		final ZallalinYanQuanActivity a = openKeypad();
		type(a.keyboardView, TICKET);
		assertEquals(TICKET, a.passwordInput.getText().toString());
		press(a.keyboardView, -1);
		await(() -> a.resultDialog != null && a.resultDialog.isShowing());
		assertEquals("验证失败\r\nno such ticket at your shop", message(a.resultDialog));
		assertEquals(TICKET, a.passwordInput.getText().toString());
		assertEquals(state, server.record("orders", "ticket", TICKET).getString("state"));
		type(a.keyboardView, "5");
		assertEquals(TICKET + "5", a.passwordInput.getText().toString());
	}

	/** Job 49: with nobody logged in the task sends nothing and reports the network failure. */
	@Test
	public void verifyWithoutUserReportsNetworkFailure() throws Exception {
		final ZallalinYanQuanActivity a = openKeypad();
		type(a.keyboardView, TICKET);
		press(a.keyboardView, -1);
		await(() -> a.resultDialog != null && a.resultDialog.isShowing());
		assertEquals("验证失败\r\n网络或服务器异常,请稍后再试!", message(a.resultDialog));
	}

	/**
	 * Job 52: the history parser on the server's answer for merchant 3 (asked unsigned, as the
	 * signed form goes out empty), after the seed ticket was used.
	 */
	@Test
	public void historyListsTheUsedTicket() throws Exception {
		String state = server.record("orders", "ticket", TICKET).getString("state");
		server.record("orders", "ticket", TICKET).put("state", "2").put("usetime", "2026-12-16 20:00");
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", "3");
			params.put("pageno", 1);
			params.put("pagesize", 20);
			VerifyHistoryResult result = VerifyCodeApi.loadHistory(Constant.getTicketRecordUrl, CommonUtil.buildSignedQuery(params));
			VerifyCodeItem item = null;
			for (VerifyCodeItem each : result.getItems()) {
				item = TICKET.equals(each.ticket) ? each : item;
			}
			assertNotNull(item);
			assertEquals(TICKET, item.ticket);
			assertEquals("Lin", item.displayName);
			assertEquals("Blue Bar", item.name);
			// the history screen shows the loaded page as its task hands it over
			CheckListActivity screen = Robolectric.buildActivity(CheckListActivity.class).setup().get();
			screen.adapter.replaceItems(java.util.Collections.singletonList(item));
			View row = screen.adapter.getView(0, null, null);
			assertEquals("Lin", ((TextView) row.findViewById(R.id.tvtitle)).getText().toString());
			assertEquals("x1", ((TextView) row.findViewById(R.id.tvorder)).getText().toString());
			assertEquals("￥88", ((TextView) row.findViewById(2131100062)).getText().toString());
			assertEquals("消费券：" + TICKET, ((TextView) row.findViewById(2131101012)).getText().toString());
			row.performClick();
			assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.record("orders", "ticket", TICKET).put("state", state);
		}
	}

	/** Jobs 52/54: the history and income screens of a logged-in merchant load and show their empty views. */
	@Test
	public void historyAndIncomeScreensLoad() throws Exception {
		logInMerchant();
		final CheckListActivity history = Robolectric.buildActivity(CheckListActivity.class).setup().get();
		await(() -> history.emptyView.getVisibility() == View.VISIBLE && history.adapter.getCount() == 0);
		MeIncomeActivity income = Robolectric.buildActivity(MeIncomeActivity.class).setup().get();
		final MeIncomeFm2 page = (MeIncomeFm2) income.getSupportFragmentManager().getFragments().get(0);
		await(() -> page.emptyView != null && page.emptyView.getVisibility() == View.VISIBLE);
	}

	/** Job 53: a merchant (isorg "3") confirms logout: the user is cleared and the app restarts at MainActivity. */
	@Test
	public void merchantLogsOut() {
		logInMerchant();
		ZallalinYanQuanActivity a = openKeypad();
		View logout = a.findViewById(R.id.menu_logout_btn);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		assertEquals("确定退出当前账号吗？", message(a.logoutDialog));
		a.logoutDialog.findViewById(R.id.pop_right).performClick();
		assertEquals(null, UserUtil.currentUser);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
