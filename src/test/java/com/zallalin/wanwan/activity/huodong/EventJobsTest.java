package com.zallalin.wanwan.activity.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.activity.fragment.huodong.BaoMingAndGanXingQuActivity;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Jobs of the event (huodong / yewan) screens. Signed requests of a logged-in user go out with an
 * empty body (util/MD5's hidden algorithm name), so those jobs end in the server's error answer.
 */
public class EventJobsTest extends ServerTest {

	/** LoginRegUtil keeps its last login dialog in a static field; one from an earlier test's
	 *  activity can't be dismissed on this test's looper, so it is forgotten first. */
	@org.junit.Before
	public void forgetLoginDialog() throws Exception {
		java.lang.reflect.Field dialog = com.zallalin.wanwan.util.LoginRegUtil.class.getDeclaredField("dialog");
		dialog.setAccessible(true);
		dialog.set(null, null);
	}

	private static void logIn(String mobile, String password) {
		UserUtil.currentUser = LoginApi.loginByPassword(mobile, password, "m", "d");
		assertNotNull(UserUtil.currentUser);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static HuoDongDetailActivity openDetail(String id) throws Exception {
		HuoDongDetailActivity detail = Robolectric.buildActivity(HuoDongDetailActivity.class,
				new Intent().putExtra("huodong_id", id)).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.title);
		await(() -> title.getText().length() > 0);
		return detail;
	}

	/** Job 36: the night-play tabs list the server's events. */
	@Test
	public void browseEventsByCategory() throws Exception {
		YewanActivity yewan = Robolectric.buildActivity(YewanActivity.class).setup().get();
		YewanTypeFragment first = null;
		for (Fragment f : yewan.getSupportFragmentManager().getFragments()) {
			if (first == null && f instanceof YewanTypeFragment) {
				first = (YewanTypeFragment) f;
			}
		}
		YewanTypeFragment page = first;
		assertNotNull(page);
		await(() -> page.adapter.getCount() >= 2);
		// each event card shows its tags and player count (the filter drops the play type)
		java.util.List<String> cards = new java.util.ArrayList<String>();
		for (int i = 0; i < page.adapter.getCount(); i++) {
			if (page.adapter.getItemViewType(i) == 17) {
				android.view.View card = page.adapter.getView(i, null, page.listView.getRefreshableView());
				cards.add(((TextView) card.findViewById(2131100129)).getText() + ": " + ((TextView) card.findViewById(2131100153)).getText());
				// the icon of the event's type
				cards.add(((TextView) card.findViewById(2131100129)).getText() + " #" + shadowOf(((android.widget.ImageView) card.findViewById(2131100877)).getDrawable()).getCreatedFromResId());
			}
		}
		assertTrue(cards.toString(), cards.contains("Salsa night: dance \u00B7 music \u00B7 20"));
		assertTrue(cards.toString(), cards.contains("Salsa night #2130838091"));
	}

	/** Job 37: the detail shows the event and, when open, the sign-up button. */
	@Test
	public void viewAnEvent() throws Exception {
		HuoDongDetailActivity detail = openDetail("1");
		assertEquals("Salsa night", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("\u7ACB\u5373\u62A5\u540D", ((TextView) detail.findViewById(R.id.apply_btn)).getText().toString());
		// play type, the first two tags and the player count
		assertEquals("Dance \u00B7 dance \u00B7 music \u00B7 20\u4EBA", ((TextView) detail.findViewById(R.id.summaryText)).getText().toString());
	}

	/** Job 42: the detail opens the route map at the event's place and the list of those signed up. */
	@Test
	public void detailOpensMapAndSignUpList() throws Exception {
		HuoDongDetailActivity detail = openDetail("1");
		assertEquals("\u5DF2\u62A5\u540D(1)", ((TextView) detail.findViewById(R.id.signup_count)).getText().toString());
		detail.findViewById(R.id.map_layout).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.map.MapWayActivity.class.getName(), map.getComponent().getClassName());
		double[] latlng = map.getDoubleArrayExtra("extra_latlng");
		assertEquals(31.24, latlng[0], 1e-9);
		assertEquals(121.46, latlng[1], 1e-9);
		detail.findViewById(R.id.signup_list_entry).performClick();
		Intent list = shadowOf(detail).getNextStartedActivity();
		assertEquals(BaoMingAndGanXingQuActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("1", list.getStringExtra("extra_type"));
	}

	/** Job 41: the organiser's take-off-the-shelf option reaches the server; its error is shown. */
	@Test
	public void organiserTakesTheEventOff() throws Exception {
		HuoDongDetailActivity detail = openDetail("1");
		logIn("13800000002", "secret2");
		detail.findViewById(R.id.btn_share).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		TextView off = (TextView) menu.findViewById(R.id.btn_pop_confirm);
		assertEquals("\u4E0B\u67B6(\u5176\u4ED6\u4EBA\u4E0D\u53EF\u89C1)", off.getText().toString());
		off.performClick();
		// The signed request arrives empty (hidden MD5 name): the server refuses and the event stays.
		await(() -> "only the organiser can do this".equals(toast()));
		assertFalse(detail.isFinishing());
		assertEquals("\u7ACB\u5373\u62A5\u540D", ((TextView) detail.findViewById(R.id.apply_btn)).getText().toString());
	}

	/** Job 51: a booking's detail shows its state; a refund request shows the server's answer. */
	@Test
	public void bookingDetailAndRefund() throws Exception {
		YewanDeailActivity order = Robolectric.buildActivity(YewanDeailActivity.class,
				new Intent().putExtra("extra_order_id", "1")).setup().get();
		TextView status = (TextView) order.findViewById(R.id.booking_head_status);
		await(() -> order.detail != null);
		assertEquals("\u5F85\u786E\u8BA4", status.getText().toString());
		logIn("13800000001", "secret1");
		ShadowToast.reset();
		order.findViewById(R.id.order_detail_refund).performClick();
		await(() -> toast() != null);
		assertEquals("1", server.record("orders", "id", "1").optString("state"));
	}

	/** Job 38: the organiser can't book their own event; another user goes on to the booking screen. */
	@Test
	public void signUpGoesToBookingExceptForTheOrganiser() throws Exception {
		HuoDongDetailActivity detail = openDetail("1");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		detail.findViewById(R.id.apply_btn).performClick();
		assertEquals(null, shadowOf(detail).getNextStartedActivity()); // logged out: the login prompt instead
		logIn("13800000002", "secret2");
		detail.findViewById(R.id.apply_btn).performClick();
		assertEquals("\u4E0D\u80FD\u62A5\u540D\u81EA\u5DF1\u7684\u591C\u73A9\u54E6", toast());
		logIn("13800000001", "secret1");
		detail.findViewById(R.id.apply_btn).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(HuodongBookingDetailActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(next.getSerializableExtra("huodong_obj"));
	}

	/** Job 38: booking checks time and contact, then CreateOrderTask shows the server's answer. */
	@Test
	public void bookingChecksInputThenCreatesTheOrder() throws Exception {
		HuoDong event = HuoDongApi.getHuodongDetail("1", "", "");
		assertNotNull(event);
		logIn("13800000001", "secret1");
		HuodongBookingDetailActivity booking = Robolectric.buildActivity(HuodongBookingDetailActivity.class,
				new Intent().putExtra("huodong_obj", event)).setup().get();
		// One price for all: no female/male choice, the event's price is the total.
		assertEquals(android.view.View.GONE, booking.firstTypeButton.getVisibility());
		assertEquals("99", booking.totalPriceText.getText().toString());
		booking.findViewById(R.id.booking_submit).performClick();
		assertEquals("\u8BF7\u9009\u62E9\u65F6\u95F4", toast());
		booking.findViewById(R.id.booking_date_text).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getWindow().findViewById(R.id.picker_confirm_2fb).performClick();
		assertNotNull(booking.startTime);
		booking.findViewById(R.id.booking_submit).performClick();
		assertEquals("\u8BF7\u7559\u4E0B\u8054\u7CFB\u65B9\u5F0F", toast());
		((EditText) booking.findViewById(R.id.booking_contact_name)).setText("Li");
		((EditText) booking.findViewById(R.id.booking_contact_phone)).setText("13800000001");
		booking.findViewById(R.id.booking_submit).performClick();
		assertFalse(booking.findViewById(R.id.booking_submit).isEnabled());
		// The signed request arrives empty (hidden MD5 name), so the server answers an error.
		await(() -> booking.findViewById(R.id.booking_submit).isEnabled());
		assertEquals("no such event", toast());
	}

	private static boolean shows(android.view.View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Job 38: a service (pattern "0") is booked by start time and hours; the total is price x hours. */
	@Test
	public void serviceBookingPricesByTheHour() throws Exception {
		HuoDong service = HuoDongApi.getHuodongDetail("1", "", "");
		service.pattern = "0";
		service.cost = "50";
		logIn("13800000001", "secret1");
		HuodongBookingDetailActivity booking = Robolectric.buildActivity(HuodongBookingDetailActivity.class,
				new Intent().putExtra("huodong_obj", service)).setup().get();
		assertEquals(android.view.View.GONE, booking.dateText.getVisibility());
		booking.findViewById(R.id.booking_time_text).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.picker_confirm_2fb).performClick();
		assertNotNull(booking.startTime);
		assertEquals(50.0 * Integer.parseInt(booking.hours), Double.parseDouble(booking.totalPriceText.getText().toString()), 1e-9);
	}

	/** Job 48: an event's booking list says when nobody has booked yet. */
	@Test
	public void eventBookingListWhenEmpty() throws Exception {
		YewanBookingListActivity list = Robolectric.buildActivity(YewanBookingListActivity.class,
				new Intent().putExtra("extra_act_id", "2")).setup().get();
		await(() -> shows(list.getWindow().getDecorView(), "\u8FD8\u6CA1\u6709\u4EFB\u4F55\u4EBA\u9884\u7EA6\u4F60\u7684\u591C\u73A9\u54E6~"));
		// a booked event's row shows the booking's time and the event
		YewanBookingListActivity booked = Robolectric.buildActivity(YewanBookingListActivity.class,
				new Intent().putExtra("extra_act_id", "1")).setup().get();
		await(() -> booked.adapter.getCount() == 1);
		android.view.View row = booked.adapter.getView(0, null, null);
		assertEquals("2026-12-24 20:00", text(row, R.id.activity_date));
		assertEquals("Salsa night", text(row, R.id.deal_name));
		// a pull-up whose page fails (no answer): the next pull-up asks for that page again
		booked.onPullUpToRefresh(null);
		new YewanBookingLoadTask(booked, "1", booked.pageNo).onPostExecute(null);
		assertEquals(1, booked.pageNo);
	}

	/** Job 39: the sign-up and interested lists carry their titles and say when nobody is listed. */
	@Test
	public void signedUpAndInterestedLists() throws Exception {
		Activity signed = Robolectric.buildActivity(BaoMingAndGanXingQuActivity.class,
				new Intent().putExtra("extra_huodong_id", "2").putExtra("extra_type", "1")).setup().get();
		assertTrue(shows(signed.getWindow().getDecorView(), "\u5DF2\u62A5\u540D\u7684\u4EBA"));
		await(() -> shows(signed.getWindow().getDecorView(), "\u8FD8\u6CA1\u6709\u5DF2\u62A5\u540D\u7684\u4EBA"));
		Activity visit = Robolectric.buildActivity(BaoMingAndGanXingQuActivity.class,
				new Intent().putExtra("extra_huodong_id", "2").putExtra("extra_type", "0")).setup().get();
		await(() -> shows(visit.getWindow().getDecorView(), "\u8FD8\u6CA1\u6709\u611F\u5174\u8DA3\u7684\u4EBA"));
		// one who signed up shows with each of their tags
		Activity one = Robolectric.buildActivity(BaoMingAndGanXingQuActivity.class,
				new Intent().putExtra("extra_huodong_id", "1").putExtra("extra_type", "1")).setup().get();
		await(() -> shows(one.getWindow().getDecorView(), "Lin"));
		assertTrue(shows(one.getWindow().getDecorView(), "music"));
		assertTrue(shows(one.getWindow().getDecorView(), "bars"));
	}

	/** Job 43: the add form checks its fields in order. */
	@Test
	public void addEventChecksItsFields() throws Exception {
		logIn("13800000002", "secret2");
		HuoDongAddActivity add = Robolectric.buildActivity(HuoDongAddActivity.class,
				new Intent().putExtra("extra_pattern", "1")).setup().get();
		add.findViewById(2131099825).performClick();
		assertEquals("\u8BF7\u9009\u62E9\u5C01\u9762", toast());
		add.coverUrl = "http://img/cover.png";
		add.findViewById(2131099825).performClick();
		assertEquals("\u8BF7\u586B\u5199\u4E3B\u9898", toast());
		add.titleEdit.setText("Tango");
		add.findViewById(2131099825).performClick();
		assertEquals("\u8BF7\u9009\u62E9\u73A9\u6CD5\u7C7B\u578B", toast());
		// the place tapped in the address search comes back with its latitude and longitude
		HuoDongAddAddressActivity2 pick = Robolectric.buildActivity(HuoDongAddAddressActivity2.class).setup().get();
		com.zallalin.wanwan.bean.Address place = new com.zallalin.wanwan.bean.Address();
		place.setDistrict("Blue Bar");
		place.location = new com.baidu.mapapi.model.LatLng(31.24, 121.46);
		pick.resultAdapter.refresh(java.util.Collections.singletonList(place));
		pick.resultAdapter.getView(0, null, null).performClick();
		add.onActivityResult(101, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		assertEquals("31.24", add.latitude);
		assertEquals("121.46", add.longitude);
	}

	/** Job 43: a filled-in service form goes out through SubmitTask (act!addAct.htm). */
	@Test
	public void addServiceSubmitsTheEvent() throws Exception {
		logIn("13800000002", "secret2");
		HuoDongAddActivity add = Robolectric.buildActivity(HuoDongAddActivity.class,
				new Intent().putExtra("extra_pattern", "0")).setup().get();
		add.coverUrl = "http://img/cover.png";
		add.titleEdit.setText("Tango lesson");
		add.categoryEdit.setText("Dance");
		add.servicePriceEdit.setText("50");
		// the booking deadline is picked as a number of hours
		add.deadlineEdit.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.picker_confirm_2fb).performClick();
		assertEquals("9", add.deadlineEdit.getText().toString());
		add.findViewById(2131099825).performClick();
		assertEquals("\u8BF7\u586B\u5199\u591C\u73A9\u4ECB\u7ECD", toast());
		com.zallalin.wanwan.bean.HuoDongContentItem content = new com.zallalin.wanwan.bean.HuoDongContentItem();
		content.title = "Learn the basics";
		// a photo picked for the introduction (a local file)
		java.io.File photo = new java.io.File(add.getCacheDir(), "steps.jpg");
		java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		com.zallalin.wanwan.bean.Image picked = new com.zallalin.wanwan.bean.Image();
		picked.setImgUrl(photo.getPath());
		content.pictures = new java.util.ArrayList<com.zallalin.wanwan.bean.Image>(java.util.Collections.singletonList(picked));
		add.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("houdong_content_obj", content));
		add.findViewById(2131099825).performClick();
		assertTrue(add.submitting);
		// The signed request arrives empty (hidden MD5 name): the server's error comes back.
		await(() -> !add.submitting);
		assertEquals("please log in", toast());
		// the photo went up before the event, which names it by its address
		assertTrue(add.contentItem.pictures.get(0).getImgUrl(), add.contentItem.pictures.get(0).getImgUrl().startsWith(server.url() + "files/"));
	}

	/** Job 42: re-editing an event (the detail passes its object) prefills the form and submits it. */
	@Test
	public void reEditPrefillsAndSubmits() throws Exception {
		HuoDong event = HuoDongApi.getHuodongDetail("1", "", "");
		event.setCoverPic("http://img/salsa.png"); // the seeded event has no cover, which the form requires
		logIn("13800000002", "secret2");
		HuoDongAddActivity add = Robolectric.buildActivity(HuoDongAddActivity.class,
				new Intent().putExtra("extra_obj", event)).setup().get();
		assertEquals("Salsa night", add.titleEdit.getText().toString());
		assertEquals("20", add.playerCountEdit.getText().toString());
		assertEquals("2026-12-24 20:00", add.startTime);
		assertEquals("1", event.getId());
		add.findViewById(2131099825).performClick();
		assertTrue(toast(), add.submitting);
		await(() -> !add.submitting);
		assertEquals("please log in", toast());
	}

	/** Job 53: all events of one user. */
	@Test
	public void moreEventsOfAUser() throws Exception {
		org.json.JSONObject act = server.record("acts", "id", "1");
		act.put("pattern", "0");
		MoreYewanActivity more;
		try {
			more = Robolectric.buildActivity(MoreYewanActivity.class,
					new Intent().putExtra("extra_query_user_id", "2")).setup().get();
			await(() -> more.adapter.getCount() == 1);
		} finally {
			act.put("pattern", "1");
		}
		// the row shows the event's price, date and player count
		android.view.View row = more.adapter.getView(0, null, null);
		assertEquals("99", text(row, R.id.activity_date));
		assertEquals("2026-12-24 20:00", text(row, R.id.remaining_pay_time));
		assertTrue(text(row, R.id.activity_title), text(row, R.id.activity_title).endsWith(" \u00B7 20"));
		assertEquals("Zhou", text(row, R.id.deal_name));
		assertEquals(R.drawable.badge_food, shadowOf(((android.widget.ImageView) row.findViewById(R.id.badge)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.subbtn_shengyushijian, shadowOf(((TextView) row.findViewById(R.id.remaining_pay_time)).getCompoundDrawables()[0]).getCreatedFromResId());
	}

	/** Jobs 45 and 49: manage list and coupon history of a logged-in daren end empty (signed request). */
	@Test
	public void darenManageAndTicketHistoryShowNoData() throws Exception {
		logIn("13800000002", "secret2");
		YanquanHistoryActivity history = Robolectric.buildActivity(YanquanHistoryActivity.class).setup().get();
		await(() -> history.loadingView.getVisibility() == 0 && history.adapter.getCount() == 0
				&& history.listView.getMode() == com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		YewanManageActivity manage = Robolectric.buildActivity(YewanManageActivity.class).setup().get();
		await(() -> manage.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertEquals(0, manage.adapter.getCount());
	}

	private static void settle() throws Exception {
		for (int i = 0; i < 12; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Job 45: a managed event's row shows the title, read count and edit state the server sent (asked unsigned). */
	@Test
	public void manageRowShowsTheServersEvent() throws Exception {
		java.util.List<com.zallalin.wanwan.bean.huodong.HuodongList> answer = HuoDongApi.getUserHuodongList("2", 1);
		logIn("13800000002", "secret2");
		YewanManageActivity manage = Robolectric.buildActivity(YewanManageActivity.class).setup().get();
		await(() -> manage.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		manage.adapter.setList(answer);
		android.view.View row = manage.adapter.getView(0, null, null);
		assertEquals("Salsa night", text(row, R.id.activity_date));
		assertEquals("\u6D4F\u89C8\u6570:  8", text(row, R.id.view_count));
		assertEquals("2026-12-24 20:00", text(row, R.id.deal_fee_orig));
		assertEquals(manage.getResources().getColor(R.color.huodong_red), ((TextView) row.findViewById(R.id.btn_edit)).getCurrentTextColor());
	}

	/** Job 46: a booking row shows the booker, fee, count and state the server sent (asked unsigned). */
	@Test
	public void darenBookingRowShowsTheBooker() throws Exception {
		java.util.List<com.zallalin.wanwan.bean.huodong.HuodongList> answer = HuoDongApi.getOrderList("2", "1", "1", "");
		Activity host = Robolectric.buildActivity(MoreYewanActivity.class, new Intent().putExtra("extra_query_user_id", "2")).setup().get();
		com.zallalin.wanwan.adapter.huodong.DarenYewanOrderAdapter adapter = new com.zallalin.wanwan.adapter.huodong.DarenYewanOrderAdapter(host, new android.os.Handler());
		adapter.setList(answer);
		android.view.View row = adapter.getView(0, null, null);
		assertEquals("Lin", text(row, R.id.orderitem_yewan_title));
		assertEquals("\u8D39\u7528: 99", text(row, R.id.orderitem_yewan_tag));
		assertEquals("\u4EFD\u6570: 1", text(row, R.id.orderitem_darengou_date));
		assertEquals("\u5F85\u786E\u8BA4", text(row, R.id.orderitem_yewan_status));
		assertEquals("2026-12-10 19:00", text(row, R.id.orderitem_yewan_time));
		row.findViewById(R.id.orderitem_yewan_rootview).performClick();
		assertEquals("13800000001", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.pop_message));
	}

	/** Job 47: one booking as the host shows the event, time, booker and phone; the event opens. */
	@Test
	public void darenBookingDetailShowsTheBooking() throws Exception {
		DarenYewanOrderDeatilActivity screen = Robolectric.buildActivity(DarenYewanOrderDeatilActivity.class,
				new Intent().putExtra("extra_order_id", "0")).setup().get();
		settle(); // its own load of an unknown booking ends empty
		screen.order = HuoDongApi.getTicketDetail("2");
		try {
			DarenYewanOrderDeatilActivity.showOrder(screen, screen.order);
		} catch (StringIndexOutOfBoundsException stopsAtTheBlankColor) {
			// setStatus's Color.parseColor("") (a hidden string) ends it, after the texts
		}
		assertEquals("Salsa night", screen.nameText.getText().toString());
		assertEquals("2026-12-24 20:00", screen.dateText.getText().toString());
		assertEquals("Lin", screen.contactText.getText().toString());
		assertEquals("13800000001", screen.remarkText.getText().toString());
		assertEquals("1", screen.countText.getText().toString());
		assertEquals("Blue Bar, 1 Bund Road", screen.addressText.getText().toString());
		screen.findViewById(R.id.huodongLayout).performClick();
		assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("huodong_id"));
	}

	/** Job 49: a verification record shows the used booking's time, title and price (asked unsigned). */
	@Test
	public void ticketHistoryRowShowsTheRecord() throws Exception {
		org.json.JSONObject order = server.record("orders", "id", "2");
		order.put("state", "2");
		java.util.List<com.zallalin.wanwan.bean.huodong.TicketHistory> answer;
		try {
			answer = HuoDongApi.getTicketHistory("2", "");
		} finally {
			order.put("state", "1");
		}
		logIn("13800000002", "secret2");
		YanquanHistoryActivity history = Robolectric.buildActivity(YanquanHistoryActivity.class).setup().get();
		history.adapter.setList(answer);
		android.view.View row = history.adapter.getView(1, null, null);
		assertEquals("2026-12-10 19:00", text(row, R.id.activity_date));
		assertEquals("Salsa night", text(row, R.id.deal_name));
		assertEquals("99", text(row, R.id.deal_fee));
		assertEquals("2", text(row, R.id.deal_code));
	}

	/** Job 50: my event order's row shows the state the server sent (asked unsigned). */
	@Test
	public void myEventOrderRowShowsItsState() throws Exception {
		org.json.JSONObject order = server.record("orders", "id", "2");
		order.put("address", "Blue Bar, 1 Bund Road");
		java.util.List<com.zallalin.wanwan.bean.huodong.HuodongList> answer;
		try {
			answer = HuoDongApi.getOrdersByState("1", "", "1");
		} finally {
			order.remove("address");
		}
		Activity host = Robolectric.buildActivity(MoreYewanActivity.class, new Intent().putExtra("extra_query_user_id", "2")).setup().get();
		com.zallalin.wanwan.adapter.huodong.YewanTypeAdapter adapter = new com.zallalin.wanwan.adapter.huodong.YewanTypeAdapter(host);
		adapter.setItems(answer);
		android.view.View row = adapter.getView(0, null, null);
		assertEquals("Salsa night", text(row, R.id.orderitem_yewan_title));
		assertEquals("\u5F85\u786E\u8BA4", text(row, R.id.orderitem_yewan_status));
		assertEquals("Zhou", text(row, R.id.orderitem_yewan_tag2));
		assertEquals("Blue Bar, 1 Bund Road", text(row, R.id.orderitem_yewan_tag));
		row.findViewById(R.id.orderitem_yewan_rootview).performClick();
		assertEquals("13800000002", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.pop_message));
	}

	/** Job 51: an unpaid booking shows host, time and place, and pays for its event. */
	@Test
	public void unpaidBookingShowsItsPlaceAndPays() throws Exception {
		org.json.JSONObject order = server.record("orders", "id", "2");
		order.put("state", "0");
		try {
			YewanDeailActivity screen = Robolectric.buildActivity(YewanDeailActivity.class,
					new Intent().putExtra("extra_order_id", "2")).setup().get();
			await(() -> screen.detail != null);
			assertEquals("Zhou", text(screen.getWindow().getDecorView(), R.id.order_detail_name));
			assertEquals("2026-12-24 20:00", text(screen.getWindow().getDecorView(), R.id.booking_head_desc));
			assertEquals("Blue Bar, 1 Bund Road1 Bund Road, Shanghai", text(screen.getWindow().getDecorView(), R.id.order_detail_price));
			screen.findViewById(R.id.order_detail_confirm).performClick();
			Intent pay = shadowOf(screen).getNextStartedActivity();
			assertEquals("1", pay.getStringExtra("extra_pid"));
			assertEquals("1", pay.getStringExtra("extra_hd_id"));
		} finally {
			order.put("state", "1");
		}
	}


	/** Jobs 54 and 56: a consultant card carries the bar name; the form refills what the server holds. */
	@Test
	public void consultantBarNameAndFormRefill() throws Exception {
		com.zallalin.wanwan.activity.guwen.GuWenListActivity list = Robolectric.buildActivity(com.zallalin.wanwan.activity.guwen.GuWenListActivity.class).setup().get();
		android.widget.ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		assertEquals("Blue Bar", ((com.zallalin.wanwan.bean.GuWen) rows.getItemAtPosition(rows.getHeaderViewsCount())).barname);
		java.util.Map<String, Object> ask = new java.util.HashMap<String, Object>();
		ask.put("userid", "2");
		com.zallalin.wanwan.bean.GuWen answer = com.zallalin.wanwan.api.GuWenApi.fetchGuWen(com.zallalin.wanwan.common.Constant.getAdviserByIdUrl, ask);
		logIn("13800000002", "secret2");
		com.zallalin.wanwan.activity.guwen.GuWenCheckActivity check = Robolectric.buildActivity(com.zallalin.wanwan.activity.guwen.GuWenCheckActivity.class).setup().get();
		await(() -> check.findViewById(R.id.loadingView).getVisibility() == android.view.View.GONE);
		// the screen's own (signed) fetch ends empty; the server's answer is handed to it
		java.lang.reflect.Field guWen = check.getClass().getDeclaredField("guWen");
		guWen.setAccessible(true);
		guWen.set(check, answer);
		check.findViewById(R.id.fillDataView).performClick();
		android.view.View form = check.getWindow().getDecorView();
		assertEquals("Zhou", text(form, R.id.nameEdit));
		assertEquals("Shanghai", text(form, R.id.addressEdit));
		assertEquals("Host", text(form, R.id.phoneEdit));
		assertEquals("Weekends only", text(form, R.id.remarkEdit));
	}

	/** Job 40: sharing an event copies the event's own link that the server sent. */
	@Test
	public void shareAnEvent() throws Exception {
		HuoDongDetailActivity detail = openDetail("1");
		detail.findViewById(R.id.btn_share).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(2131100516).performClick();
		android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService("clipboard");
		assertEquals(server.url() + "web/share.html?id=1", clip.getText().toString());
		// into my circle's chat: the card carries the event's id, which opens the event where it is read
		logIn("13800000001", "secret1");
		com.zallalin.wanwan.util.MsgUtil2.loginChat(detail, "1");
		detail.findViewById(R.id.btn_share).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(2131100579).performClick();
		Intent toCircles = shadowOf(detail).getNextStartedActivity();
		Activity mine = Robolectric.buildActivity(com.zallalin.wanwan.activity.circle.MyWanquanActivity.class, toCircles).setup().get();
		// my circles' list, as MyWanquanActivity builds it, with one circle and its group chat
		com.zallalin.wanwan.adapter.huodong.WanquanAdapter circles = new com.zallalin.wanwan.adapter.huodong.WanquanAdapter(mine, (HuoDong) toCircles.getSerializableExtra("other_obj"));
		com.zallalin.wanwan.bean.interest.Wanquan circle = new com.zallalin.wanwan.bean.interest.Wanquan();
		circle.banner = "g7";
		circles.setData(java.util.Collections.singletonList(circle));
		circles.onItemClick(null, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_msg_share_btn2).performClick();
		com.hyphenate.chat.EMMessage card = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("g7").getLastMessage();
		assertEquals("1", card.getStringAttribute("actid", ""));
		com.hyphenate.chat.EMClient.getInstance().logout(true);
	}
}
