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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.api.HomeApi;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.JingxuanContent;
import com.zallalin.wanwan.bean.shop.PackageShop;
import com.zallalin.wanwan.activity.OnlinePayActivity;
import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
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
		await(() -> a.likeCount.getText().length() > 0);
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

	// Job 70: the first like of a bar nobody has liked yet is counted
	@Test
	public void firstLikeOfABarIsCounted() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"1 Bund Road");
		await(() -> a.likeCount.getText().length() > 0);
		assertEquals("0", a.likeCount.getText().toString());
		logIn();
		a.onInput("has_collect"); // what DetailMenuHandler passes on once the server takes the like
		assertEquals("1", a.likeCount.getText().toString());
	}

	// Job 72: the bar's goods list
	@Test
	public void recommendListShowsTheBarsGoods() throws Exception {
		ShopRecommendListActivity a = open(ShopRecommendListActivity.class, extras("extra_mid", "1"), "Cocktail set");
		assertTrue(shown(a).contains("[￥88]"));
		assertEquals(2, a.goods.size());
	}

	// Jobs 73 and 70: paying a bill or liking a bar asks a logged-out user to log in; payment opens for a logged-in one
	@Test
	public void payingOrLikingNeedsALogin() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"1 Bund Road");
		a.findViewById(R.id.layout_praise).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login != null && login.isShowing());
		login.dismiss();
		a.findViewById(R.id.btn_book_pay).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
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
		BarChooseDetailActivity bar = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"Cocktail set");
		bar.findViewById(R.id.shop_goods_list_item_root).performClick();
		Intent next = shadowOf(bar).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("extra_goods_id"));
		ShopGoodsDetailActivity2 a = open(ShopGoodsDetailActivity2.class, next, "[购买]");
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
		assertEquals("提交", ((android.widget.TextView) submit).getText().toString());
		submit.performClick();
		assertEquals("选择你要到店的时间", ShadowToast.getTextOfLatestToast());
		// the time row offers the coming days and a time of day; the picked day and time are kept and shown
		a.findViewById(R.id.shop_book_detail_time_row_119).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
		wheels(picker.getWindow().getDecorView(), wheels);
		assertEquals(3, wheels.size());
		wheels.get(0).setValue(1);
		wheels.get(1).setValue(21);
		String day = wheels.get(0).getDisplayedValues()[1];
		picker.findViewById(R.id.picker_confirm).performClick();
		assertEquals(day, a.bookDate);
		assertEquals("21:00", a.bookTime);
		assertEquals(day.replace(" ", "  （").replace("月", "-") + "）  21：00", a.dateView.getText().toString());
		submit.performClick();
		assertEquals("选择要到店的人数", ShadowToast.getTextOfLatestToast());
		// complete form: sent signed, which the server refuses (hidden MD5 name); its message shows, the form stays
		android.widget.GridView counts = (android.widget.GridView) a.findViewById(R.id.gv_shop_book_detail_person_count);
		counts.performItemClick(null, 1, 1);
		submit.performClick();
		await(() -> !"选择要到店的人数".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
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

	// Job 76: the long-press menu of a booking that can't be deleted deletes nothing, also after a deletable one's
	@Test
	public void undeletableBookingsMenuDeletesNothing() throws Exception {
		ShopBookListActivity a = open(ShopBookListActivity.class, new Intent(), "还没有预订哦");
		com.zallalin.wanwan.bean.shop.ShopBook past = new com.zallalin.wanwan.bean.shop.ShopBook();
		past.setId("1");
		past.setOverdue(true);
		com.zallalin.wanwan.bean.shop.ShopBook coming = new com.zallalin.wanwan.bean.shop.ShopBook();
		coming.setId("2");
		coming.setOverdue(false);
		View anchor = a.getWindow().getDecorView();
		a.onShopBookLongClick(anchor, past);
		a.onShopBookLongClick(anchor, coming);
		TextView item = (TextView) a.bookMenuPopup.getContentView().findViewById(R.id.tv_pop_style_shop_share_points_item);
		assertEquals("不可删除", item.getText().toString());
		item.performClick();
		assertNull(a.bookRefreshTask);
		// deleting the only booking left, after a page was loaded, reloads the list from its first page
		// (the server's answer as a logged-in user's deletion gets it)
		a.bookListAdapter.setBooks(new java.util.ArrayList<>(java.util.Collections.singletonList(coming)));
		a.pageIndex = 2;
		ShopBookRemoveTask remove = new ShopBookRemoveTask(a);
		remove.doInBackground(new String[] {"2"});
		remove.onPostExecute(com.zallalin.wanwan.api.BaseHttpResult.fromJson("{\"code\":\"1000\",\"msg\":\"ok\"}"));
		assertEquals(0, a.bookListAdapter.getCount());
		assertEquals(1, a.pageIndex);
	}

	// Job 79: a bar's packages for the chosen day
	@Test
	public void packagePageShowsTheBarsPackages() throws Exception {
		PackageChooseActivity a = open(PackageChooseActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"), "Table for four");
		String s = shown(a);
		assertTrue(s, s.contains("[￥588]"));
		// the bar's price, people, address and photos
		assertTrue(s, s.contains("[￥120]") && s.contains("[10人]") && s.contains("[1 Bund Road]") && s.contains("[2]"));
		// the map row opens the way to the bar
		a.findViewById(R.id.package_choose_map).performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(MapWayActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(31.24, map.getDoubleArrayExtra("extra_latlng")[0], 1e-9);
		// the cover opens the photo wall, which lists the bar's photos
		a.coverImage.performClick();
		Intent wall = shadowOf(a).getNextStartedActivity();
		final BarPhotoWallActivity photos = Robolectric.buildActivity(BarPhotoWallActivity.class, wall).setup().get();
		await(() -> photos.photos != null);
		assertEquals(2, photos.photos.size());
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
		// the line shows the ordered count and its total
		assertTrue(s, s.contains("[x2]") && s.contains("[￥176]"));
		// no view shows its id as words
		assertFalse(s, s.contains("shop order"));
		// no note: nothing is sent
		c.findViewById(R.id.shop_order_bottom_submit).performClick();
		assertFalse(c.isFinishing());
		assertNull(shadowOf(c).getNextStartedActivity());
		// a logged-in user's order goes out signed; the signature can't be made (hidden MD5 name), so the
		// server refuses it: the screen shows its message and stays for another try
		logIn();
		((TextView) c.findViewById(R.id.note_input)).setText("Table 7");
		c.findViewById(R.id.shop_order_bottom_submit).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty());
		assertFalse(c.isFinishing());
		assertNull(shadowOf(c).getNextStartedActivity());
	}

	// Job 68: the shop home tab's data lists the bars around (the tab's adapter can't draw bar rows: see the report)
	@Test
	public void shopHomeDataListsTheBars() {
		Home home = HomeApi.getHomeByLocation("1", "31.24", "121.46", "");
		assertEquals(1000, home.getCode());
		StringBuilder bars = new StringBuilder();
		for (JingxuanContent bar : home.getBarList()) {
			bars.append(bar.getName()).append(';');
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
		// the bar's VIP manager is offered after the recommended entry; with one picked the order goes out
		assertEquals("Zhou", a.managers.get(1).getName());
		new ShopItemClickListener(a).onItemClick(null, null, 1, 1);
		assertEquals("2", a.managerId);
		logIn();
		a.contactPhone = "13800000001";
		a.timeView.setText("23:59");
		a.payButton.performClick();
		// the order goes out signed, so the server refuses it and its message shows
		await(() -> !"请选择到店时间".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse("请选择VIP经理为您服务".equals(ShadowToast.getTextOfLatestToast()));
	}

	// Job 82: confirming a package order shows the package and asks for the arrival time first
	@Test
	public void packageOrderConfirmNeedsAnArrivalTime() throws Exception {
		Intent i = extras("extra_product_id", "1", "extra_product_date", "2026-12-31").putExtra("extra_order_type", 2);
		ShopOrderConfirmActivity a = open(ShopOrderConfirmActivity.class, i, "Table for four");
		assertTrue(shown(a), shown(a).contains("Blue Bar"));
		// the bar's one VIP manager is offered and picked (the server's answer, as a logged-in user's load reads it)
		com.zallalin.wanwan.bean.shop.ComboOrder answer = com.zallalin.wanwan.api.ShopApi.getComboOrder("1", "2026-12-31");
		logIn();
		new LoadComboOrderTask(a, "1", "2026-12-31").onPostExecute(answer);
		assertEquals("Zhou", a.managers.get(0).getName());
		assertEquals("2", a.organizerId);
		UserUtil.currentUser = null;
		a.findViewById(R.id.activity_detail_pay_button).performClick();
		assertEquals("请选择到店时间哟~", ShadowToast.getTextOfLatestToast());
	}

	// Job 77: the buy quantity stops at the deal's per-user limit (5; stock left 88)
	@Test
	public void buyQuantityStopsAtTheLimit() throws Exception {
		ShopGoodsDetailActivity2 a = open(ShopGoodsDetailActivity2.class, extras("extra_goods_id", "1"), "[购买]");
		logIn();
		a.buyButton.performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TextView quantity = (TextView) popup.findViewById(R.id.tv_goods_amt);
		assertEquals("1", quantity.getText().toString());
		for (int i = 0; i < 6; i++) {
			popup.findViewById(R.id.iv_amt_add).performClick();
		}
		assertEquals("5", quantity.getText().toString());
		popup.findViewById(R.id.iv_amt_minus).performClick();
		assertEquals("4", quantity.getText().toString());
	}

	// Job 72: from a bar, the way there opens the map with its place, and the wine list opens as a page
	@Test
	public void barOpensItsMapAndWineList() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "1", "extra_product_name", "Blue Bar"),
				"1 Bund Road");
		a.findViewById(R.id.product_address_map_lay).performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(MapWayActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("Blue Bar", map.getStringExtra("extra_name"));
		assertEquals(31.24, map.getDoubleArrayExtra("extra_latlng")[0], 1e-9);
		assertEquals(121.46, map.getDoubleArrayExtra("extra_latlng")[1], 1e-9);
		a.findViewById(R.id.product_wine_list).performClick();
		Intent wine = shadowOf(a).getNextStartedActivity();
		assertEquals(CommViewActivity.class.getName(), wine.getComponent().getClassName());
		assertEquals("酒水单", wine.getStringExtra("extra_title"));
		// the page it opens lists the bar's drinks
		try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(wine.getStringExtra("extra_url")).openStream(), "UTF-8")) {
			String html = page.useDelimiter("\\A").next();
			assertTrue(html, html.contains("Cocktail set ￥88") && html.contains("Beer tower ￥168"));
		}
	}

	// Jobs 69 and 70: a bar somebody likes lays out its likers in the like row
	@Test
	public void barWithALikerShowsThem() throws Exception {
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, extras("extra_product_id", "2", "extra_product_name", "Red KTV"),
				"8 Nanjing Road");
		await(() -> "1".equals(a.likeCount.getText().toString()));
		a.getWindow().getDecorView().measure(0, 0);
		assertEquals(View.VISIBLE, a.likeLayout.getVisibility());
		assertEquals(1, a.likeGrid.getAdapter().getCount());
	}

	private static void wheels(View v, java.util.List<android.widget.NumberPicker> into) {
		if (v instanceof android.widget.NumberPicker) {
			into.add((android.widget.NumberPicker) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				wheels(((ViewGroup) v).getChildAt(i), into);
			}
		}
	}

	// Jobs 68 and 74: a bookable bar opened from the shop tab shows its book button
	@Test
	public void bookableBarFromTheShopTabShowsTheBookButton() throws Exception {
		android.support.v4.app.FragmentActivity home = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
		home.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, com.zallalin.wanwan.activity.fragment.shop.ShopTypeFragment.newInstance("1")).commitNow();
		final android.widget.ListView list = (android.widget.ListView) home.findViewById(R.id.shop_listview);
		final int[] row = {0};
		await(() -> {
			for (row[0] = 0; row[0] < list.getAdapter().getCount(); row[0]++) {
				if (list.getAdapter().getItemViewType(row[0]) == 10) {
					return true;
				}
			}
			return false;
		});
		list.getAdapter().getView(row[0], null, list).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("extra_product_id"));
		assertTrue(next.getBooleanExtra("extra_product_book", false));
		BarChooseDetailActivity a = open(BarChooseDetailActivity.class, next, "1 Bund Road");
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_book).getVisibility());
	}

	// Job 81: the activity choice lists the bar's activities with their VIP manager (the server's answer,
	// as a logged-in user's load reads it)
	@Test
	public void activityChoiceListsTheBarsActivities() throws Exception {
		final ActivitiesChooseActivity a = Robolectric.buildActivity(ActivitiesChooseActivity.class, extras("extra_product_id", "1")).setup().get();
		java.util.List<com.zallalin.wanwan.bean.shop.ActivitiesShop> answer = com.zallalin.wanwan.api.ShopApi.getActivitiesShops("", "1", "31.24", "121.46", "2026-12-31");
		new OrganizeListTask(a, "1", a.selectedDate, "", "", false).onPostExecute(answer);
		assertNotNull(a.adapter);
		com.zallalin.wanwan.bean.shop.OrganizeShop act = answer.get(0).getList().get(0);
		assertEquals("Whisky tasting", act.getTitle());
		assertEquals("Zhou", act.getName());
		// tapping the day whose list is loading again keeps that load
		com.zallalin.wanwan.bean.shop.DateTag day = new com.zallalin.wanwan.bean.shop.DateTag();
		day.setDate("2027-01-02");
		a.onDateTagSelected(day);
		a.onDateTagSelected(day);
		assertFalse(a.activitiesTask.isCancelled());
	}
}
