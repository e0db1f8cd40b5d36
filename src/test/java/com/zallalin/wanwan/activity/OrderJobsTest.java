/*
 * Robolectric tests that drive the order, payment, coupon, wallet and gift screens against the
 * test server that ServerTest provides. Each test builds an activity from intent extras, clicks
 * its views, and checks toasts, dialogs, visible texts or the next started intent. Many tests
 * first call logIn, which sets the static UserUtil.currentUser that the screens read, so call
 * order matters. Data a test needs from the server is often fetched before logIn, while no user is
 * set, and then handed straight to a screen, its adapter or its task. The helpers latestToast and
 * latestDialog wait for asynchronous UI before reading it, and texts flattens a view tree into one
 * string.
 */
package com.zallalin.wanwan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.GoodsQuantityPopup;
import com.zallalin.wanwan.util.PayController;
import com.zallalin.wanwan.util.PayResultListener;
import com.zallalin.wanwan.util.UserUtil;

/** Orders and payment: buying goods, paying, an order's state, complaints and refunds. */
public class OrderJobsTest extends ServerTest {

	/** A logged-in user: its signed requests go out empty (the hidden MD5 name), so the server answers an error. */
	private static void logIn() {
		// User 1 goes into the static field shared by every screen. Any server fetch that must go
		// out unsigned has to run before this call.
		User u = new User();
		u.setUserId("1");
		u.setEncryptedPassword("x");
		UserUtil.currentUser = u;
	}

	private static String latestToast() throws Exception {
		// The message may come from background work, so the test waits until a toast exists. A
		// toast already shown earlier in the same test also ends the wait at once, and the newest
		// text is returned.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every visible text of a view tree, each in brackets. */
	static String texts(View v) {
		// Walks depth-first in child order. For example, a layout with visible TextViews "A" then
		// "B" yields "[A][B]", so a test can match adjacent labels as one substring.
		StringBuilder sb = new StringBuilder();
		// isShown also needs every ancestor to be visible, so text inside hidden containers is
		// left out. Buttons and EditTexts are TextViews, so their text is included too.
		if (v instanceof TextView && v.isShown()) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static String latestDialog() throws Exception {
		// Waits for a dialog that is actually showing, then returns its window's texts in bracket
		// form.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static Map<String, Object> order1() {
		// A new mutable map on each call, so a caller can add keys without affecting other tests.
		Map<String, Object> params = new HashMap<>();
		params.put("oid", "1");
		return params;
	}

	private static OnlinePayActivity onlinePay() throws Exception {
		// The merchant id and name the pay screen reads. The wait ends only once the screen's
		// order data has loaded from the server.
		Intent in = new Intent().putExtra("sj_obj_id", "1").putExtra("sj_obj_name", "Blue Bar");
		OnlinePayActivity a = Robolectric.buildActivity(OnlinePayActivity.class, in).setup().get();
		await(() -> a.order != null);
		return a;
	}

	@Test
	public void payAtAMerchantChecksTheAmountThenOpensThePaymentPage() throws Exception {
		OnlinePayActivity a = onlinePay();
		assertEquals("Blue Bar", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		// the shop's offer: 10% off from 100, at most 15 off
		assertEquals("10% off from 100, at most 15 off", a.realPayView.getText().toString());
		a.amountInput.setText("50");
		// The offer needs 100. Here 50 gets no discount and the payable amount stays 50.
		assertEquals("0", a.discountView.getText().toString());
		assertEquals("50", a.payView.getText().toString());
		a.amountInput.setText("120");
		// 10% of 120 gives 12.
		assertEquals("12", a.discountView.getText().toString());
		a.amountInput.setText("200");
		// 10% of 200 is 20, which is capped at 15, so 200 − 15 = 185 is payable.
		assertEquals("15", a.discountView.getText().toString());
		assertEquals("185", a.payView.getText().toString());
		// Paying hands the payable and original amounts as strings, plus from-type 101, to the
		// payment page, and the merchant screen finishes.
		a.findViewById(R.id.tv_hui7_pay).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderPayNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("185", next.getStringExtra("extra_pmoney"));
		assertEquals("200", next.getStringExtra("extra_orimoney"));
		assertEquals(101, next.getIntExtra("extra_from_type", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void payAtAMerchantKeepsTheAmountInShapeAndRefusesZero() throws Exception {
		OnlinePayActivity a = onlinePay();
		// With an empty amount the click is refused with a toast, and nothing is started.
		a.findViewById(R.id.tv_hui7_pay).performClick(); // nothing typed yet
		assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
		// The field rewrites input as it is typed. A lone point is cleared, the amount is cut to
		// two decimals, and an extra digit beyond 10000 is dropped.
		a.amountInput.setText(".");
		assertEquals("", a.amountInput.getText().toString());
		a.amountInput.setText("1.234");
		assertEquals("1.23", a.amountInput.getText().toString());
		a.amountInput.setText("100000");
		assertEquals("10000", a.amountInput.getText().toString());
		// Zero passes the field's rules but is refused on click, so no activity starts.
		a.amountInput.setText("0");
		a.findViewById(R.id.tv_hui7_pay).performClick();
		assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void walletPaymentAsksFirstAndAFailedOrderLeavesPayingOpen() throws Exception {
		logIn();
		// The same extras the merchant pay screen sends, including from-type 101, which selects
		// the bill title shown next.
		Intent in = new Intent().putExtra("extra_pid", "1").putExtra("extra_pname", "Blue Bar")
				.putExtra("extra_pmoney", "100").putExtra("extra_orimoney", "100").putExtra("extra_from_type", 101);
		OrderPayNewActivity a = Robolectric.buildActivity(OrderPayNewActivity.class, in).setup().get();
		assertEquals("买单总价", ((TextView) a.findViewById(R.id.tv_price_title)).getText().toString());
		assertEquals("￥100", ((TextView) a.findViewById(R.id.tv_payment_amount)).getText().toString());
		// The wallet is chosen as the method, then pay asks for confirmation with the amount in
		// the message. pop_right is the confirming button.
		a.findViewById(R.id.rl_wallet).performClick();
		a.findViewById(R.id.tv_pay).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("是否从钱包支付￥100？", ((TextView) d.findViewById(R.id.pop_message)).getText().toString());
		d.findViewById(R.id.pop_right).performClick();
		// the signed request to create the order reaches the server empty: its error is shown
		assertNotNull(latestToast());
		// After the failed order, paying stays enabled and no order id is kept, so the user can
		// try again.
		assertTrue(a.canPay);
		assertNull(a.orderId);
	}

	@Test
	public void buyingGoodsCapsTheQuantityAtTheBuyLimit() throws Exception {
		logIn();
		Activity a = Robolectric.buildActivity(ZallalinGoodsDetailActivity.class).setup().get();
		// A stock of 100 with a buy limit of 5, so the limit is what caps the count.
		Goods g = new Goods();
		g.setId(1);
		g.setName("Cocktail set");
		g.setPrice("88");
		g.setStock(100);
		g.setSaleCount(12);
		g.setBuyLimit(5);
		GoodsQuantityPopup p = new GoodsQuantityPopup(a, a.getWindow().getDecorView(), g);
		TextView count = (TextView) p.getContentView().findViewById(R.id.tv_goods_amt);
		// Seven taps on add stop at 5. One minus gives 4, and 4 × 88 = 352.
		for (int i = 0; i < 7; i++) {
			p.getContentView().findViewById(R.id.iv_amt_add).performClick();
		}
		assertEquals("5", count.getText().toString());
		p.getContentView().findViewById(R.id.iv_amt_minus).performClick();
		assertEquals("4", count.getText().toString());
		assertEquals("352", ((TextView) p.getContentView().findViewById(R.id.tv_total_price)).getText().toString());
		// The total-price view is what submits the purchase. The server's refusal shows as a toast
		// and no screen opens.
		p.getContentView().findViewById(R.id.tv_total_price).performClick();
		assertNotNull(latestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aComplaintNeedsAReasonAndCanBeSentAgainAfterAFailure() throws Exception {
		logIn();
		OrderTouSuActivity a = Robolectric.buildActivity(OrderTouSuActivity.class,
				new Intent().putExtra("orderid", "1")).setup().get();
		// Submit stays unclickable until a reason is picked. Picking a reason row stores its label
		// as selectedReason.
		assertFalse(a.submitButton.isClickable());
		a.findViewById(R.id.reason_service_layout).performClick();
		assertEquals("服务态度不好", a.selectedReason);
		assertTrue(a.submitButton.isClickable());
		a.submitButton.performClick();
		assertEquals("投诉失败", latestToast());
		// A failed complaint makes submit clickable again, so it can be resent.
		assertTrue(a.submitButton.isClickable());
	}

	@Test
	public void aRefundIsIgnoredUntilAReasonIsChosen() throws Exception {
		// Fetched before logIn, so the unsigned request returns the server's order, which is then
		// passed as a Serializable or Parcelable extra.
		Order o = CommonUtil.fetchOrderInfo(Constant.getOrderDetailUrl, order1());
		logIn();
		OrderTuiKuanActivity a = Robolectric.buildActivity(OrderTuiKuanActivity.class,
				new Intent().putExtra("order_obj", o).putExtra("fee", "0").putExtra("remoney", "88")).setup().get();
		// With no reason chosen the click does nothing, not even a toast.
		a.submitButton.performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.reason_no_time_layout).performClick();
		a.submitButton.performClick();
		assertEquals("申请失败", latestToast());
	}

	@Test
	public void anOrderStateIsReadFromTheServer() {
		// No user is set here, so the fetch goes out unsigned and the server answers with order 1.
		Order o = CommonUtil.fetchOrder(Constant.getOrderUrl, order1());
		assertNotNull(o);
		assertEquals("1", o.getId());
		assertEquals("123456789012", o.getShipNo());
		// the goods, then the total row
		assertEquals(2, o.getItems().size());
		assertEquals("Cocktail set", o.getItems().get(0).getName());
		assertEquals("合计", o.getItems().get(1).getName());
	}

	@Test
	public void orderPagesStayOpenAndEmptyWhenTheServerRefusesTheLoad() throws Exception {
		// All three order screens get the same id and state extras. Their loads are refused
		// because the user's signed requests go out empty.
		logIn();
		Intent in = new Intent().putExtra("extra_order_id", "1").putExtra("extra_order_state", "1");
		OrderStateActivity state = Robolectric.buildActivity(OrderStateActivity.class, in).setup().get();
		OrderState2Activity state2 = Robolectric.buildActivity(OrderState2Activity.class, in).setup().get();
		OrderStateNewActivity voucher = Robolectric.buildActivity(OrderStateNewActivity.class, in).setup().get();
		// There is no condition to wait for, since success means nothing changes. The loop runs
		// the main looper and sleeps about 500 ms in all, so background loads can finish.
		for (int i = 0; i < 20; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertNull(state2.order);
		assertNull(voucher.order);
		assertFalse(state.isFinishing() || state2.isFinishing() || voucher.isFinishing());
	}

	@Test
	public void anOlderPaymentTheServerRefusesIsShownAsExpiredAndLeavingAsksFirst() throws Exception {
		logIn();
		// Order type 4 selects the older payment flow. Its refused load is shown as an
		// expired-order dialog.
		OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class,
				new Intent().putExtra("extra_order_id", "1").putExtra("extra_order_type", 4)).setup().get();
		assertTrue(latestDialog().contains("[订单已过期]"));
		// Leaving asks for confirmation instead of finishing at once.
		a.onBackPressed();
		assertTrue(latestDialog().contains("[是否放弃付款?]"));
	}

	@Test
	public void aRatingWithoutStarsIsRefused() throws Exception {
		OrderCommentActivity a = Robolectric.buildActivity(OrderCommentActivity.class,
				new Intent().putExtra("extra_order_id", "1")).setup().get();
		// The order is set directly and no stars are chosen, so submit is refused with a toast.
		a.order = CommonUtil.fetchOrder(Constant.getOrderUrl, order1());
		logIn();
		a.findViewById(R.id.submitBtn).performClick();
		assertEquals("请选择评分", latestToast());
	}

	@Test
	public void myOrdersSwitchBetweenTheirTabs() {
		// the user's orders of the "all" tab, page 1 (asked before logging in: a logged-in user's load goes out signed and empty)
		java.util.List<com.zallalin.wanwan.bean.UserOrder> mine = com.zallalin.wanwan.api.OrderApi.fetchUserOrders("1", 0, 1);
		// Type 3, page 1, has no orders on the test server.
		assertTrue(com.zallalin.wanwan.api.OrderApi.fetchUserOrders("1", 3, 1).isEmpty());
		logIn();
		MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// The pending-payment tab label shows a count of zero.
		assertTrue(texts(a.getWindow().getDecorView()).contains("[待付款(0)]"));
		// handed to the "all" tab, the list shows the order
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("type") == 0) {
				android.widget.ListView list = (android.widget.ListView) f.getView().findViewById(R.id.list);
				// The list has header or footer views, so its adapter comes wrapped in a
				// HeaderViewListAdapter. Unwrapping it reaches MyOrderAdapter.
				com.zallalin.wanwan.adapter.MyOrderAdapter orders = (com.zallalin.wanwan.adapter.MyOrderAdapter)
						((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
				orders.setOrders(mine);
				assertEquals(1, orders.getCount());
				java.util.ArrayList<View> named = new java.util.ArrayList<>();
				// FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring
				// case, so exactly one view in the row shows the goods name.
				orders.getView(0, null, list).findViewsWithText(named, "Cocktail set", View.FIND_VIEWS_WITH_TEXT);
				assertEquals(1, named.size());
			}
		}
		// Tab clicks move the pager: the wait-comment tab goes to page 1 and the refund tab to
		// page 3.
		a.findViewById(R.id.tabWaitComment).performClick();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.order_pager);
		assertEquals(1, pager.getCurrentItem());
		a.findViewById(R.id.tabRefund).performClick();
		assertEquals(3, pager.getCurrentItem());
	}

	@Test
	public void couponsShowWhyTheListIsEmptyAndRedeemingNeedsACode() throws Exception {
		// extra_type 1 with a product id opens the picker for a payment. With no user set, its
		// load ends in a network-error label.
		ZallalinCouponActivity picker = Robolectric.buildActivity(ZallalinCouponActivity.class,
				new Intent().putExtra("extra_type", 1).putExtra("extra_pid", "1")).setup().get();
		await(() -> texts(picker.getWindow().getDecorView()).contains("[网络异常]"));
		// the user's usable coupon for the product, handed to the picker as its load reads the server's answer
		Map<String, Object> ask = new HashMap<>();
		ask.put("auserid", "1");
		ask.put("pid", "1");
		ask.put("amount", 2);
		// Fetched unsigned for amount 2, page 1. onPostExecute is then called on the main thread
		// exactly as the finished load task would call it.
		java.util.List<com.zallalin.wanwan.bean.Coupon> usable = com.zallalin.wanwan.util.PayLQUtil.requestCoupons(Constant.availableCouponsUrl, ask, 1);
		new CouponLoadTask(picker).onPostExecute(usable);
		assertEquals(1, picker.adapter.getCount());
		assertEquals("10 off", ((com.zallalin.wanwan.bean.Coupon) picker.adapter.getItem(0)).getTitle());
		// its row shows the arrow in the usable coupon's colours
		View row = picker.adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.arrow).getVisibility());
		// Checks the text colour of a usable coupon, as set by the adapter.
		assertEquals(picker.getResources().getColor(R.color.coupon_enable_normal_color), ((TextView) row.findViewById(2131099768)).getCurrentTextColor());
		logIn();
		// Without extras, and with a user set, the screen lists the user's own coupons. That list
		// is empty here.
		ZallalinCouponActivity mine = Robolectric.buildActivity(ZallalinCouponActivity.class).setup().get();
		await(() -> texts(mine.getWindow().getDecorView()).contains("[暂无代金券]"));
		// redeeming needs a code
		mine.codeEdit.getRootView().findViewById(R.id.exchange_button).performClick();
		assertEquals("请输入兑换码", latestToast());
	}

	@Test
	public void aGiftForAUserIsPickedFromTheServersGifts() throws Exception {
		DynUserSendGiftActivity a = Robolectric.buildActivity(DynUserSendGiftActivity.class,
				new Intent().putExtra("to_userid", "2").putExtra("to_username", "Bob")).setup().get();
		// The wait ends only once the gift list from the server is shown.
		await(() -> texts(a.getWindow().getDecorView()).contains("[Champagne]"));
		// The send-success broadcast is delivered on the main looper. Idling runs the receiver,
		// which finishes the screen.
		a.sendBroadcast(new Intent("com.zallalin.wanwan.sendgift.action_sendsucc"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void tradeHistoryShowsItsEmptyViewWhenThereIsNothing() throws Exception {
		logIn();
		ZallalinTradeHistoryActivity a = Robolectric.buildActivity(ZallalinTradeHistoryActivity.class,
				new Intent().putExtra("extra_history_type", 1)).setup().get();
		// After the load ends with nothing to show, the empty view becomes visible.
		await(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
	}

	@Test
	public void toppingUpRefusesLessThanOneFen() throws Exception {
		logIn();
		MoreWalletActivity a = Robolectric.buildActivity(MoreWalletActivity.class).setup().get();
		// the user taps the field, then types
		a.findViewById(R.id.amoutOfInput).requestFocus();
		((android.widget.EditText) a.findViewById(R.id.amoutOfInput)).setText("0");
		// Zero is under the minimum of one fen, so recharge is refused with a toast.
		a.findViewById(R.id.recharge).performClick();
		assertEquals("充值金额不能少于1分钱哟~", latestToast());
	}

	@Test
	public void theWalletWechatAndAlipayLeaveAnOrderUnpaid() throws Exception {
		logIn();
		Activity a = Robolectric.buildActivity(ZallalinGoodsDetailActivity.class).setup().get();
		// A one-element array lets the anonymous listener store its outcome: "true" or "false" for
		// a result, "error" for an error.
		final String[] result = new String[1];
		PayController pay = new PayController(a);
		pay.setResultListener(new PayResultListener() {
			@Override
			public void onPayResult(String orderNo, boolean paid) {
				result[0] = String.valueOf(paid);
			}

			@Override
			public void onPayError(String orderNo, String message) {
				result[0] = "error";
			}
		});
		// from the balance: UserUtil.payOrder's signed request reaches the server empty and is refused
		pay.startOrderPayment("1", "88", "Cocktail set", 0, "30m");
		await(() -> result[0] != null);
		assertEquals("error", result[0]);
		// Cleared between cases, so each wait only sees the current payment's outcome.
		result[0] = null;
		pay.startOrderPayment("1", "88", "Cocktail set", 1, "30m");
		// Pay type 1 checks for WeChat first. It is not installed under Robolectric, so the toast
		// comes synchronously.
		assertEquals("你还没有安装微信~", ShadowToast.getTextOfLatestToast());
		pay.startOrderPayment("1", "88", "Cocktail set", 2, "30m");
		// the Alipay result is handed on 3 s after the payment returns
		await(() -> {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
			return result[0] != null;
		});
		assertFalse("true".equals(result[0]));
		// a gift's money (pay type 2) from the wallet: confirming the wallet's dialog reports it paid
		result[0] = null;
		// The wallet confirmation dialog appears at once, and confirming it reports paid
		// synchronously.
		pay.startPayment("", "5.00", "赠送消费金", 2, 0, null, "");
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pop_right).performClick();
		assertEquals("true", result[0]);
	}

	@Test
	public void diamondsAreBoughtInTheFirstPackOnlyAndTheirRecordIsATapAway() throws Exception {
		logIn();
		ZallalinGiftCoinActivity a = Robolectric.buildActivity(ZallalinGiftCoinActivity.class).setup().get();
		android.widget.ListAdapter packs = a.coinList.getAdapter();
		// Six diamond packs are offered.
		assertEquals(6, packs.getCount());
		// Tapping the second pack opens no popup, and only the first one does. Idling lets the
		// click's posted work run first.
		packs.getView(1, null, a.coinList).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(a.rechargePopup);
		packs.getView(0, null, a.coinList).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotNull(a.rechargePopup);
		// The title's right button opens the trade history with type 2.
		a.findViewById(R.id.zallalin_activity_gift_right_button).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ZallalinTradeHistoryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("extra_history_type", 0));
	}

	@Test
	public void givingMoreThanTheBalanceShowsTheNoBalanceDialog() throws Exception {
		logIn();
		DynUserSendZsActivity a = Robolectric.buildActivity(DynUserSendZsActivity.class,
				new Intent().putExtra("duserid", "2").putExtra("dname", "Bob")).setup().get();
		// Picks the second amount option, then send. With a balance of 0 this shows the no-balance
		// dialog. The dialog text is passed as the failure message, and each latestDialog call
		// waits again.
		a.findViewById(R.id.layout_option2).performClick();
		a.findViewById(R.id.button_send).performClick();
		// the balance could not be loaded (signed request), so it is 0
		assertTrue(latestDialog(), latestDialog().contains("[确定]") && latestDialog().contains("[取消]"));
	}

	@Test
	public void giftScreensOpenWhenTheirLoadsAreRefused() throws Exception {
		logIn();
		// Both gift screens are built before pumping, so their loads run side by side.
		ZallalinGiftActivity gifts = Robolectric.buildActivity(ZallalinGiftActivity.class).setup().get();
		ZallalinGiftSendActivity send = Robolectric.buildActivity(ZallalinGiftSendActivity.class,
				new Intent().putExtra("extra_gift_id", 1).putExtra("extra_gift_name", "Rose")).setup().get();
		for (int i = 0; i < 20; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		gifts.findViewById(R.id.zallalin_activity_gift_title_right).performClick();
		assertFalse(gifts.isFinishing() || send.isFinishing());
	}

	@Test
	public void aCouponIsPickedForAGoodsOrderAndItsPriceAsked() throws Exception {
		logIn();
		// A goods order: count 2 at 88 each gives the 176 passed as the payable amount.
		Intent in = new Intent().putExtra("extra_pid", "1").putExtra("extra_pname", "Cocktail set")
				.putExtra("extra_pcount", 2).putExtra("extra_pmoney", "176");
		OrderPayNewActivity a = Robolectric.buildActivity(OrderPayNewActivity.class, in).setup().get();
		assertEquals("￥176", ((TextView) a.findViewById(R.id.tv_payment_amount)).getText().toString());
		// The coupon chooser opens with type 1 and the goods count, so it can find coupons that
		// fit.
		a.findViewById(R.id.rl_choose_coupon).performClick();
		Intent picker = shadowOf(a).getNextStartedActivity();
		assertEquals(ZallalinCouponActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(1, picker.getIntExtra("extra_type", 0));
		assertEquals(2, picker.getIntExtra("extra_pcount", 0));
		// receiveResult feeds onActivityResult with RESULT_OK and coupon id "1". The screen keeps
		// the id and blocks paying while it asks for the discounted price.
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("lqid", "1"));
		assertEquals("1", a.couponId);
		assertFalse(a.canPay);
		// the signed price request is refused: the server's message is shown
		assertNotNull(latestToast());
	}

	@Test
	public void withdrawingWithoutABoundCardAsksToBindOneFirst() {
		// No user is set and no card is bound, so withdraw first opens the bank-binding screen for
		// result with request code 100.
		MoreWalletActivity2 a = Robolectric.buildActivity(MoreWalletActivity2.class).setup().get();
		a.findViewById(R.id.wallet2_withdraw).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult bind = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(com.zallalin.wanwan.activity.wallet.ZallalinBindBankActivity.class.getName(), bind.intent.getComponent().getClassName());
		assertEquals(100, bind.requestCode);
		// An OK result marks the card as bound, shown by bindFlag "1".
		shadowOf(a).receiveResult(bind.intent, Activity.RESULT_OK, new Intent());
		assertEquals("1", a.bindFlag);
		// Position 1 of the screen's selector opens MeIncomeActivity.
		a.onPositionChanged(1);
		assertEquals(com.beldedor.wanwan.shanghu.MeIncomeActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPaidOrderShowsItsVoucher() throws Exception {
		OrderStateNewActivity a = Robolectric.buildActivity(OrderStateNewActivity.class,
				new Intent().putExtra("extra_order_id", "1")).setup().get();
		// the order as its load task reads it (signed requests of a logged-in user go out empty)
		a.order = CommonUtil.fetchOrderInfo(Constant.getOrderDetailUrl, order1());
		// refreshView draws the voucher. Its number is shown in groups of four, for example "1234
		// 5678 9012", next to the goods name and a QR image.
		a.refreshView();
		String shown = texts(a.getWindow().getDecorView());
		assertTrue(shown, shown.contains("[消费券号：1234 5678 9012]"));
		assertTrue(shown, shown.contains("[Cocktail set]"));
		assertNotNull(((android.widget.ImageView) a.findViewById(R.id.order_item_goods_qrcode)).getDrawable());
	}

	@Test
	public void aPaidOrderIsCheckedThenItsVoucherPageOpens() throws Exception {
		// after paying, the screen checks the result (without a user: a logged-in one's request goes out empty)
		OrderPayNewActivity a = Robolectric.buildActivity(OrderPayNewActivity.class, new Intent().putExtra("extra_orderid", "1")
				.putExtra("extra_pid", "1").putExtra("extra_pmoney", "88")).setup().get();
		// Runs the payment check with "1" for both arguments. No user is set, so the check goes
		// out unsigned and succeeds. The screen then shows a toast, opens the voucher page for
		// order 1 and finishes.
		new OrderPayCheckTask(a).execute(new String[] {"1", "1"});
		assertEquals("支付成功", latestToast());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderStateNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("extra_order_id"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aGoodsOrderOffersItsCancelReasonsAndAsksBeforeConfirmingConsumption() throws Exception {
		OrderState2Activity a = Robolectric.buildActivity(OrderState2Activity.class,
				new Intent().putExtra("extra_order_id", "1").putExtra("extra_order_state", "1")).setup().get();
		// the order as its load runnable reads it (signed requests of a logged-in user go out empty)
		a.order = CommonUtil.fetchOrder(Constant.getOrderUrl, order1());
		// Draws the fetched order, including the merchant label.
		a.refreshOrderView();
		assertTrue(texts(a.getWindow().getDecorView()).contains("[商家：Blue Bar]"));
		// ottom_btn asks for confirmation before marking the order consumed.
		a.findViewById(R.id.ottom_btn).performClick();
		assertTrue(latestDialog().contains("[确定已经消费了吗？]"));
		// headerCancle opens a sheet with four cancel reasons in this order. The first reason sent
		// after logIn is refused.
		a.findViewById(R.id.headerCancle).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(texts(sheet.getWindow().getDecorView()).contains("[店家一直没有上货][买错了，重新买][不想买了][其他原因]"));
		logIn();
		sheet.findViewById(R.id.cancle_1).performClick();
		assertEquals("申请退款失败", latestToast());
		// finished and not yet rated: the extra button opens the rating of this order
		a.order.setFreight("3");
		a.order.setDiscount("0");
		a.refreshOrderView();
		a.findViewById(R.id.order_refund).performClick();
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderCommentActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals("1", rate.getStringExtra("extra_order_id"));
	}

	@Test
	public void aPaidActivityOrderIsCancelledWithABuyersReason() throws Exception {
		OrderStateActivity a = Robolectric.buildActivity(OrderStateActivity.class,
				new Intent().putExtra("extra_order_id", "1").putExtra("extra_order_state", "1")).setup().get();
		// the order as its load task reads it (signed requests of a logged-in user go out empty)
		a.order = CommonUtil.fetchOrder(Constant.getOrderUrl, order1());
		// bindOrder picks the action for a paid activity order, which here is cancelling. The tap
		// opens a dialog of four buyer reasons.
		a.bindOrder();
		TextView action = (TextView) a.findViewById(R.id.primaryActionButton);
		assertEquals("取消订单", action.getText().toString());
		action.performClick();
		Dialog reasons = ShadowDialog.getLatestDialog();
		assertTrue(texts(reasons.getWindow().getDecorView()).contains("[我不想买了][买多了][卖家一直没有确认][其他原因]"));
		logIn();
		// Sent after logIn, the cancel request goes out signed and is refused.
		reasons.findViewById(R.id.reason_1).performClick();
		assertEquals("取消订单失败", latestToast());
		// finished and not yet rated: the extra button opens the rating of this order
		a.order.setFreight("3");
		a.order.setDiscount("0");
		a.bindOrder();
		a.findViewById(R.id.extraButton).performClick();
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderCommentActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals("1", rate.getStringExtra("extra_order_id"));
	}

	@Test
	public void toppingUpWithAPresetKeepsItsAmount() throws Exception {
		logIn();
		MoreWalletActivity a = Robolectric.buildActivity(MoreWalletActivity.class).setup().get();
		a.findViewById(R.id.amoutOfInput).requestFocus();
		// Preset option 3 sets the amount to "3000" even though the input field has focus.
		// Recharge then shows no toast.
		a.findViewById(R.id.option3).performClick();
		assertEquals("3000", a.amount);
		a.findViewById(R.id.recharge).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** The history lists the diamonds that moved: the server's answer (asked unsigned) handed to the screen. */
	@Test
	public void tradeHistoryListsTheMoves() throws Exception {
		// user 1 buys a rose for 10 diamonds (unsigned, as the signed form goes out empty)
		com.zallalin.wanwan.api.CastleApi.buyGift("1", "1");
		// The buy above is followed by setting user 1's wallet record directly on the test server.
		server.record("wallets", "userid", "1").put("diamonds", "12");
		com.zallalin.wanwan.bean.TradeHistory history = UserUtil.fetchDiamondHistory("1", 1);
		assertTrue(history.getItems().size() > 0);
		com.zallalin.wanwan.bean.WalletItem last = history.getItems().get(history.getItems().size() - 1);
		// The purchase is the last entry, as a negative amount: −10 diamonds.
		assertEquals(-10, last.getAmount());
		assertEquals("Bought Rose", last.getTitle());
		logIn();
		ZallalinTradeHistoryActivity a = Robolectric.buildActivity(ZallalinTradeHistoryActivity.class,
				new Intent().putExtra("extra_history_type", 2)).setup().get();
		// Items are handed straight to the adapter, as the screen's load would do. The row shows
		// the title and a price containing 10.
		a.adapter.setItems(history.getItems());
		View row = a.adapter.getView(history.getItems().size() - 1, null, null);
		assertEquals("Bought Rose", ((TextView) row.findViewById(R.id.my_interest_item_title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.my_interest_item_subtitle_price)).getText().toString().contains("10"));
	}

	@Test
	public void givingMoneyShowsAFailedPaymentOnTheScreen() throws Exception {
		logIn();
		// The static paying flag is cleared first, since it is shared across tests and would
		// otherwise carry over from earlier ones.
		PayController.paying = false;
		DynUserBuyActivity a = Robolectric.buildActivity(DynUserBuyActivity.class,
				new Intent().putExtra("duserid", "2").putExtra("dname", "Zhou")).setup().get();
		// Choose the actual-pay option, then buy.
		a.findViewById(R.id.dynbuy_actualpay).performClick();
		a.findViewById(R.id.dynbuy_btn).performClick();
		// the balance check's signed request goes out empty, so the payment fails
		assertEquals("支付失败", latestToast());
	}

	/** Job 29: a gift sent to a friend shows the server's answer (its refusal of the empty signed request). */
	@Test
	public void sendingAGiftShowsTheAnswer() throws Exception {
		logIn();
		ZallalinGiftSendActivity a = Robolectric.buildActivity(ZallalinGiftSendActivity.class,
				new Intent().putExtra("extra_gift_id", 1).putExtra("extra_gift_name", "Rose")).setup().get();
		com.zallalin.wanwan.bean.Friend zhou = new com.zallalin.wanwan.bean.Friend();
		zhou.setUserId(2);
		zhou.setName("Zhou");
		// a tap on a friend in the list
		a.handler.obtainMessage(1, zhou).sendToTarget();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.pop_right).performClick();
		// Confirming sends the gift. The server's refusal text comes back as a toast.
		await(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
	}

	// Rate an order: the rating keeps its stars, the anonymous flag and the photos (sent with the rating
	// screen's parameters, unsigned: a logged-in user's signed request goes out empty)
	@Test
	public void aRatingKeepsItsStars() throws Exception {
		// Built on order1, so "oid" is sent as well. No user is set, so the request goes out
		// unsigned.
		Map<String, Object> rating = order1();
		rating.put("objid", "1");
		rating.put("type", "order");
		rating.put("userid", "1");
		rating.put("content", "Great cocktails");
		rating.put("service", 5);
		rating.put("speed", 4);
		rating.put("anonymous", "1");
		rating.put("imgs", "http://img/1.jpg");
		// A reply containing "1000" means the server accepted the rating.
		assertTrue(CommonUtil.sendSignedPostRequest(Constant.addCommentUrl, rating).contains("1000"));
		// The stored comment keeps the stars, the anonymous flag and the image link, and reads
		// them back as strings.
		org.json.JSONObject kept = server.record("objcomments", "content", "Great cocktails");
		assertEquals("5", kept.getString("service"));
		assertEquals("4", kept.getString("speed"));
		assertEquals("1", kept.getString("anonymous"));
		assertEquals("http://img/1.jpg", kept.getString("imgs"));
	}
}
