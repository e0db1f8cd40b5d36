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
		User u = new User();
		u.setUserId("1");
		u.setEncryptedPassword("x");
		UserUtil.currentUser = u;
	}

	private static String latestToast() throws Exception {
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every visible text of a view tree, each in brackets. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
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
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static Map<String, Object> order1() {
		Map<String, Object> params = new HashMap<>();
		params.put("oid", "1");
		return params;
	}

	private static OnlinePayActivity onlinePay() throws Exception {
		Intent in = new Intent().putExtra("sj_obj_id", "1").putExtra("sj_obj_name", "Blue Bar");
		OnlinePayActivity a = Robolectric.buildActivity(OnlinePayActivity.class, in).setup().get();
		await(() -> a.order != null);
		return a;
	}

	@Test
	public void payAtAMerchantChecksTheAmountThenOpensThePaymentPage() throws Exception {
		OnlinePayActivity a = onlinePay();
		assertEquals("Blue Bar", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		a.amountInput.setText("100");
		assertEquals("100", a.payView.getText().toString());
		a.findViewById(R.id.tv_hui7_pay).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderPayNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("100", next.getStringExtra("extra_pmoney"));
		assertEquals(101, next.getIntExtra("extra_from_type", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void payAtAMerchantRefusesZero() throws Exception {
		OnlinePayActivity a = onlinePay();
		a.amountInput.setText("0");
		a.findViewById(R.id.tv_hui7_pay).performClick();
		assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void walletPaymentAsksFirstAndAFailedOrderLeavesPayingOpen() throws Exception {
		logIn();
		Intent in = new Intent().putExtra("extra_pid", "1").putExtra("extra_pname", "Blue Bar")
				.putExtra("extra_pmoney", "100").putExtra("extra_orimoney", "100").putExtra("extra_from_type", 101);
		OrderPayNewActivity a = Robolectric.buildActivity(OrderPayNewActivity.class, in).setup().get();
		assertEquals("买单总价", ((TextView) a.findViewById(R.id.tv_price_title)).getText().toString());
		assertEquals("￥100", ((TextView) a.findViewById(R.id.tv_payment_amount)).getText().toString());
		a.findViewById(R.id.rl_wallet).performClick();
		a.findViewById(R.id.tv_pay).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("是否从钱包支付￥100？", ((TextView) d.findViewById(R.id.pop_message)).getText().toString());
		d.findViewById(R.id.pop_right).performClick();
		// the signed request to create the order reaches the server empty: its error is shown
		assertNotNull(latestToast());
		assertTrue(a.canPay);
		assertNull(a.orderId);
	}

	@Test
	public void buyingGoodsCapsTheQuantityAtTheBuyLimit() throws Exception {
		logIn();
		Activity a = Robolectric.buildActivity(ZallalinGoodsDetailActivity.class).setup().get();
		Goods g = new Goods();
		g.setId(1);
		g.setName("Cocktail set");
		g.setPrice("88");
		g.setStock(100);
		g.setSaleCount(12);
		g.setBuyLimit(5);
		GoodsQuantityPopup p = new GoodsQuantityPopup(a, a.getWindow().getDecorView(), g);
		TextView count = (TextView) p.getContentView().findViewById(R.id.tv_goods_amt);
		for (int i = 0; i < 7; i++) {
			p.getContentView().findViewById(R.id.iv_amt_add).performClick();
		}
		assertEquals("5", count.getText().toString());
		p.getContentView().findViewById(R.id.iv_amt_minus).performClick();
		assertEquals("4", count.getText().toString());
		assertEquals("352", ((TextView) p.getContentView().findViewById(R.id.tv_total_price)).getText().toString());
		p.getContentView().findViewById(R.id.tv_total_price).performClick();
		assertNotNull(latestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void orderDetailsAreReadFromTheServer() {
		Order o = CommonUtil.fetchOrderInfo(Constant.getOrderDetailUrl, order1());
		assertNotNull(o);
		assertEquals("1", o.getId());
		assertEquals("Cocktail set", o.getTitle());
	}

	@Test
	public void aComplaintNeedsAReasonAndCanBeSentAgainAfterAFailure() throws Exception {
		logIn();
		OrderTouSuActivity a = Robolectric.buildActivity(OrderTouSuActivity.class,
				new Intent().putExtra("orderid", "1")).setup().get();
		assertFalse(a.submitButton.isClickable());
		a.findViewById(R.id.reason_service_layout).performClick();
		assertEquals("服务态度不好", a.selectedReason);
		assertTrue(a.submitButton.isClickable());
		a.submitButton.performClick();
		assertEquals("投诉失败", latestToast());
		assertTrue(a.submitButton.isClickable());
	}

	@Test
	public void aRefundIsIgnoredUntilAReasonIsChosen() throws Exception {
		Order o = CommonUtil.fetchOrderInfo(Constant.getOrderDetailUrl, order1());
		logIn();
		OrderTuiKuanActivity a = Robolectric.buildActivity(OrderTuiKuanActivity.class,
				new Intent().putExtra("order_obj", o).putExtra("fee", "0").putExtra("remoney", "88")).setup().get();
		a.submitButton.performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.reason_no_time_layout).performClick();
		a.submitButton.performClick();
		assertEquals("申请失败", latestToast());
	}

	@Test
	public void anOrderStateIsReadFromTheServer() {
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
		logIn();
		Intent in = new Intent().putExtra("extra_order_id", "1").putExtra("extra_order_state", "1");
		OrderStateActivity state = Robolectric.buildActivity(OrderStateActivity.class, in).setup().get();
		OrderState2Activity state2 = Robolectric.buildActivity(OrderState2Activity.class, in).setup().get();
		OrderStateNewActivity voucher = Robolectric.buildActivity(OrderStateNewActivity.class, in).setup().get();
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
		OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class,
				new Intent().putExtra("extra_order_id", "1").putExtra("extra_order_type", 4)).setup().get();
		assertTrue(latestDialog().contains("[订单已过期]"));
		a.onBackPressed();
		assertTrue(latestDialog().contains("[是否放弃付款?]"));
	}

	@Test
	public void aRatingWithoutStarsIsRefused() throws Exception {
		OrderCommentActivity a = Robolectric.buildActivity(OrderCommentActivity.class,
				new Intent().putExtra("extra_order_id", "1")).setup().get();
		a.order = CommonUtil.fetchOrder(Constant.getOrderUrl, order1());
		logIn();
		a.findViewById(R.id.submitBtn).performClick();
		assertEquals("请选择评分", latestToast());
	}

	@Test
	public void myOrdersShowTheirTabs() {
		logIn();
		MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		assertTrue(texts(a.getWindow().getDecorView()).contains("[待付款(0)]"));
	}

	@Test
	public void couponsShowWhyTheListIsEmpty() throws Exception {
		ZallalinCouponActivity picker = Robolectric.buildActivity(ZallalinCouponActivity.class,
				new Intent().putExtra("extra_type", 1).putExtra("extra_pid", "1")).setup().get();
		await(() -> texts(picker.getWindow().getDecorView()).contains("[网络异常]"));
		logIn();
		ZallalinCouponActivity mine = Robolectric.buildActivity(ZallalinCouponActivity.class).setup().get();
		await(() -> texts(mine.getWindow().getDecorView()).contains("[暂无代金券]"));
	}

	@Test
	public void aGiftForAUserIsPickedFromTheServersGifts() throws Exception {
		DynUserSendGiftActivity a = Robolectric.buildActivity(DynUserSendGiftActivity.class,
				new Intent().putExtra("to_userid", "2").putExtra("to_username", "Bob")).setup().get();
		await(() -> texts(a.getWindow().getDecorView()).contains("[Champagne]"));
		a.sendBroadcast(new Intent("com.zallalin.wanwan.sendgift.action_sendsucc"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void tradeHistoryShowsItsEmptyViewWhenThereIsNothing() throws Exception {
		logIn();
		ZallalinTradeHistoryActivity a = Robolectric.buildActivity(ZallalinTradeHistoryActivity.class,
				new Intent().putExtra("extra_history_type", 1)).setup().get();
		await(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
	}

	@Test
	public void toppingUpRefusesLessThanOneFen() throws Exception {
		logIn();
		MoreWalletActivity a = Robolectric.buildActivity(MoreWalletActivity.class).setup().get();
		((android.widget.EditText) a.findViewById(R.id.amoutOfInput)).setText("0");
		a.findViewById(R.id.recharge).performClick();
		assertEquals("充值金额不能少于1分钱哟~", latestToast());
	}

	@Test
	public void theWechatAndAlipayStandInsLeaveAnOrderUnpaid() throws Exception {
		logIn();
		Activity a = Robolectric.buildActivity(ZallalinGoodsDetailActivity.class).setup().get();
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
		pay.startOrderPayment("1", "88", "Cocktail set", 1, "30m");
		assertEquals("你还没有安装微信~", ShadowToast.getTextOfLatestToast());
		pay.startOrderPayment("1", "88", "Cocktail set", 2, "30m");
		// the Alipay result is handed on 3 s after the payment returns
		await(() -> {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
			return result[0] != null;
		});
		assertFalse("true".equals(result[0]));
	}
}
