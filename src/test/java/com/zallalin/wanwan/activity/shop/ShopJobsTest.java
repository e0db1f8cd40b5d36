package com.zallalin.wanwan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.activity.fragment.shop.ShopTypeFragment;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.shop.PackageShop;
import com.zallalin.wanwan.activity.OnlinePayActivity;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.util.UserUtil;

/** Jobs of the shop screens: bars, deals, bookings, packages and ordering by the bar. */
public class ShopJobsTest extends ServerTest {

	static Intent extras(String... kv) {
		Intent i = new Intent();
		for (int k = 0; k + 1 < kv.length; k += 2) {
			i.putExtra(kv[k], kv[k + 1]);
		}
		return i;
	}

	/** Every visible text on the screen, in order. */
	static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	static <T extends Activity> T open(Class<T> c, Intent i, final String waitFor) throws Exception {
		final T a = Robolectric.buildActivity(c, i).setup().get();
		await(() -> shown(a).contains(waitFor));
		return a;
	}

	@After
	public void closeDialog() {
		// the login dialog is kept in a static field and dismissed by the next call
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			d.dismiss();
		}
	}

	static void logIn() {
		UserUtil.currentUser = LoginApi.loginByPassword("13800000001", "secret1", "m", "d");
		assertNotNull(UserUtil.currentUser);
	}

	// Job 69: a bar's detail shows its address, price, notice and its goods
	@Test
	public void barDetailShowsTheBarAndItsGoods() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"1 Bund Road");
		String s = shown(a);
		assertTrue(s, s.contains("[￥120]") && s.contains("Live music every night") && s.contains("[Cocktail set]") && s.contains("[Beer tower]"));
		assertEquals("0", a.likeCount.getText().toString());
	}

	// Job 69, error path: an unknown bar shows the server's message and keeps the content hidden
	@Test
	public void unknownBarShowsTheServersMessage() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "99", "extra_product_name", "x"),
				"no such shop");
		assertEquals(View.GONE, a.contentView.getVisibility());
	}

	// Jobs 71 and 70: the like row opens the list of users who liked the bar; nobody has yet
	@Test
	public void likeRowOpensTheLikeList() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"1 Bund Road");
		a.likeLayout.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopLikeListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("extra_mid"));
		open(ShopLikeListActivity.class, next, "还没有任何关注哟");
	}

	// Job 72: the bar's goods list
	@Test
	public void recommendListShowsTheBarsGoods() throws Exception {
		ShopRecommendListActivity a = open(ShopRecommendListActivity.class, extras("extra_mid", "1"), "Cocktail set");
		assertTrue(shown(a).contains("[￥88]"));
		assertEquals(2, a.goods.size());
	}

	// Job 73: paying a bill asks a logged-out user to log in, and opens payment for a logged-in one
	@Test
	public void payingABillNeedsALogin() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"1 Bund Road");
		a.findViewById(R.id.btn_book_pay).performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(a).getNextStartedActivity());
		logIn();
		a.findViewById(R.id.btn_book_pay).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OnlinePayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("sj_obj_id"));
	}

	// Job 77: a running deal shows its price and can be bought (remaining time from its end date)
	@Test
	public void goodsDetailShowsADealOnSale() throws Exception {
		ShopGoodsDetailActivity2 a = open(ShopGoodsDetailActivity2.class, extras("extra_goods_id", "1"), "[购买]");
		String s = shown(a);
		assertTrue(s, s.contains("[￥88]") && s.contains("1 Bund Road"));
		assertTrue(a.remainingTime > 7 * 86400L);
		// buying needs a login
		a.buyButton.performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
	}

	// Job 78: the bars where a deal can be used
	@Test
	public void dealListsTheBarsWhereItIsValid() throws Exception {
		open(ShopDetailListActivity.class, extras("extra_mid", "1"), "Blue Bar");
	}

	// Job 74: booking a table checks time and head count before it sends
	@Test
	public void tableBookingChecksTimeThenHeadCount() throws Exception {
		logIn();
		ShopBookDetailActivity a = Robolectric.buildActivity(ShopBookDetailActivity.class,
				extras("extra_shop_id", "1", "extra_shop_name", "Blue Bar")).setup().get();
		assertTrue(shown(a).contains("[Blue Bar]"));
		View submit = a.findViewById(R.id.btn_shop_book_detail_submit);
		submit.performClick();
		assertEquals("选择你要到店的时间", ShadowToast.getTextOfLatestToast());
		a.bookDate = "12月24日 周四";
		a.bookTime = "21:00";
		submit.performClick();
		assertEquals("选择要到店的人数", ShadowToast.getTextOfLatestToast());
	}

	// Job 75, error path: a booking that doesn't exist shows the server's message
	@Test
	public void unknownBookingShowsTheServersMessage() throws Exception {
		open(ShopBookResultActivity.class, extras("extra_book_result_id", "99"), "no such booking");
	}

	// Job 76: with no bookings the list says so
	@Test
	public void bookingListSaysWhenEmpty() throws Exception {
		open(ShopBookListActivity.class, new Intent(), "还没有预订哦");
	}

	// Job 79: a bar's packages for the chosen day
	@Test
	public void packagePageShowsTheBarsPackages() throws Exception {
		String s = shown(open(PackageChooseActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"), "Table for four"));
		assertTrue(s, s.contains("[￥588]"));
	}

	// Jobs 83 and 84: the bar's menu, the chosen drinks handed to the confirm screen with its total
	@Test
	public void drinksChosenFromTheMenuReachTheConfirmScreen() throws Exception {
		TakeOrderByBarActivity a = open(TakeOrderByBarActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"Cocktail set");
		// adding through the "+" button recolours the submit button with a hidden colour, so pick directly
		a.details.get(0).setSelected(2);
		a.onClick(a.submitButton);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TakeOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("extra_bar_id"));
		TakeOrderConfirmActivity c = Robolectric.buildActivity(TakeOrderConfirmActivity.class, next).setup().get();
		String s = shown(c);
		assertTrue(s, s.contains("[Blue Bar]") && s.contains("[176]"));
		// no note: nothing is sent
		c.findViewById(R.id.shop_order_bottom_submit).performClick();
		assertFalse(c.isFinishing());
		assertNull(shadowOf(c).getNextStartedActivity());
	}

	// Job 68: the shop home tab lists the bars around
	@Test
	public void shopHomeTabListsTheBars() throws Exception {
		final FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShopTypeFragment.newInstance("1")).commitNow();
		final android.widget.ListView lv = (android.widget.ListView) a.findViewById(R.id.shop_listview);
		await(() -> lv.getAdapter().getCount() > 2);
		// one row per bar (the rows below the banner are off screen)
		StringBuilder bars = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object row = lv.getAdapter().getItem(i);
			if (row instanceof HomeItem && ((HomeItem) row).getBarContent() != null) {
				bars.append(((HomeItem) row).getBarContent().getName()).append(';');
			}
		}
		assertEquals("Blue Bar;Red KTV;", bars.toString());
	}

	// Job 80: seat booking loads the bar's packages; submitting needs a package, then a date and an arrival time
	@Test
	public void seatBookingNeedsAPackageThenAnArrivalTime() throws Exception {
		final ReservSeatWithSetActivity a = Robolectric.buildActivity(ReservSeatWithSetActivity.class,
				extras("extra_product_id", "1", "extra_product_name", "Blue Bar")).setup().get();
		await(() -> a.packages != null);
		assertEquals("请您订座", a.payButton.getText().toString());
		a.payButton.performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		PackageShop p = a.packages.get(0);
		p.setSelected(true);
		p.setSelectCount(2);
		ReservSeatWithSetActivity.bindPackageList(a, a.packages);
		assertEquals("前往支付", a.payButton.getText().toString());
		assertEquals("￥1176", a.priceView.getText().toString());
		a.payButton.performClick();
		assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());
	}
}
