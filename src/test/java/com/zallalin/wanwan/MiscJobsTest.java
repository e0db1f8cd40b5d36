/*
 * Robolectric tests that build activities of the app, drive their views with clicks, text and
 * keyboard actions, and check the screens, started intents, toasts, dialogs and the records of the
 * server fixture inherited from ServerTest. Answers that arrive off the main thread are waited for
 * with the inherited await on a condition, while text watchers and click handlers are checked
 * right away. Several tests share static state: UserUtil.currentUser, the stored search history,
 * TabShopFragment.selectedCityId and Bimp.selectedItems. Some server records are changed and put
 * back. Where a screen reads the current user, the login has to be assigned before the activity is
 * built. A few private fields and package-private tasks are reached by reflection so that a loaded
 * state or an answer can be set directly.
 */
package com.zallalin.wanwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.activity.ZallalinChooseAddressActivity;
import com.zallalin.wanwan.activity.castle.CastleGiftDetailActivity;
import com.zallalin.wanwan.activity.castle.MyGiftCastleActivity;
import com.zallalin.wanwan.activity.castle.UseGiftDetailActivity;
import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.activity.castle.UserAddressActivity;
import com.zallalin.wanwan.activity.ZallalinSuggestionActivity;
import com.zallalin.wanwan.activity.fragment.address.FirstClassAddressFragment;
import com.zallalin.wanwan.activity.fragment.address.SecendClassAddressFragment;
import com.zallalin.wanwan.activity.home.HomeEnterListActivity;
import com.zallalin.wanwan.activity.search.ActivityAddFriends;
import com.zallalin.wanwan.activity.search.MainSearchActivity2;
import com.zallalin.wanwan.activity.search.SearchMoreActivity;
import com.zallalin.wanwan.bean.search.SearchItem;
import com.zallalin.wanwan.activity.TabShopFragment;
import com.zallalin.wanwan.util.SharedPreferMgr;
import com.zallalin.wanwan.util.UserUtil;

/** Castle and gifts, search, city list, home list, addresses. */
public class MiscJobsTest extends ServerTest {

	/** The adapter behind a pull-to-refresh list (or a plain list), without its header/footer wrapper. */
	static android.widget.Adapter adapterOf(View list) {
		// A PullToRefreshListView is not itself a ListView, so its inner list is taken through
		// getRefreshableView; a view of any other type would throw ClassCastException here.
		ListView lv = list instanceof ListView ? (ListView) list
				: ((com.handmark.pulltorefresh.library.PullToRefreshListView) list).getRefreshableView();
		// Once headers or footers are added, ListView.getAdapter returns a HeaderViewListAdapter,
		// and its positions are shifted by the header count.
		android.widget.Adapter a = lv.getAdapter();
		// Unwrapping means position 0 is the first data item and getCount counts only data items.
		// A list with no headers or footers keeps its plain adapter.
		return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/**
	 * Casts without checking, so this helper only suits lists whose items are SearchItem objects.
	 */
	private static SearchItem row(android.widget.Adapter adapter, int i) {
		return (SearchItem) adapter.getItem(i);
	}

	/**
	 * Builds a new search screen on each call, so history saved by an earlier call is loaded when
	 * the screen starts.
	 */
	private static MainSearchActivity2 search(final String keyword) throws Exception {
		final MainSearchActivity2 a = Robolectric.buildActivity(MainSearchActivity2.class).setup().get();
		EditText input = (EditText) a.findViewById(R.id.search_input);
		input.setText(keyword);
		// onEditorAction with IME_ACTION_SEARCH calls the field's editor-action listener just as
		// the keyboard's search key would. The method returns before results arrive, so callers
		// wait on the adapter count.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return a;
	}

	/** Jobs 31 and 33: a keyword finds a user; the users header opens "more" for that keyword and type. */
	@Test
	public void searchFindsUsersAndOpensMore() throws Exception {
		final MainSearchActivity2 a = search("Lin");
		final android.widget.Adapter adapter = adapterOf(a.findViewById(R.id.search_result));
		// Two rows are expected: a header row of type 0 followed by the matching user row.
		await(() -> adapter.getCount() == 2);
		assertEquals(0, row(adapter, 0).type);
		assertEquals("Lin", row(adapter, 1).user.getName());
		// After the search, the stored history holds just the keyword, with no separator.
		assertEquals("Lin", SharedPreferMgr.getSearchHistory(a));

		((android.widget.BaseAdapter) adapter).getView(0, null, null).findViewById(R.id.view_divider).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity is read only once.
		Intent more = shadowOf(a).getNextStartedActivity();
		assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("Lin", more.getStringExtra("extra_keyword"));
		assertEquals("1", more.getStringExtra("extra_type"));

		// Built from the captured intent, so the new screen gets the keyword and type extras
		// asserted above.
		SearchMoreActivity m = Robolectric.buildActivity(SearchMoreActivity.class, more).setup().get();
		final android.widget.Adapter moreAdapter = adapterOf(m.findViewById(R.id.lv_search_more));
		await(() -> moreAdapter.getCount() == 1);
		assertEquals("Lin", row(moreAdapter, 0).user.getName());
		// a woman's row shows the female sign
		final android.widget.Adapter women = adapterOf(search("Zhou").findViewById(R.id.search_result));
		await(() -> women.getCount() == 2);
		android.widget.ImageView sign = (android.widget.ImageView) ((android.widget.BaseAdapter) women).getView(1, null, null).findViewById(R.id.icon_sex);
		// getCreatedFromResId reports which drawable resource the image was loaded from, which
		// lets the test check the sign without comparing bitmaps.
		assertEquals(R.drawable.usersdk_female, shadowOf(sign.getDrawable()).getCreatedFromResId());
	}

	/** Job 32 and the search checks: an empty key is ignored, no match shows the hint, history comes back newest first. */
	@Test
	public void searchHistoryAndEmptyResults() throws Exception {
		// an entry over 15 characters wipes the stored history
		SharedPreferMgr.saveSearchHistory(RuntimeEnvironment.getApplication(), "Jazz,a-keyword-far-too-long");
		// The history is saved before the screen is built, because the screen reads and checks it
		// at start. The second entry has 27 characters, more than 15, so the whole string is
		// dropped.
		MainSearchActivity2 wiped = Robolectric.buildActivity(MainSearchActivity2.class).setup().get();
		assertEquals(0, adapterOf(wiped.findViewById(R.id.search_result)).getCount());
		// The stored history is now the empty string as well as missing from the list.
		assertEquals("", SharedPreferMgr.getSearchHistory(wiped));
		SharedPreferMgr.saveSearchHistory(RuntimeEnvironment.getApplication(), "Jazz");
		// An empty keyword is ignored: no search runs and the list keeps showing the history.
		final MainSearchActivity2 a = search("");
		final TextView hint = (TextView) a.findViewById(R.id.search_empty_hint);
		// With one stored entry, the three rows are a leading row, "Jazz" and a trailing row, the
		// same layout the four-row check below shows for two entries.
		assertEquals(3, adapterOf(a.findViewById(R.id.search_result)).getCount());
		EditText input = (EditText) a.findViewById(R.id.search_input);
		input.setText("zzz");
		// The same screen searches again, so the loading step runs after a history is already
		// shown.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The new keyword is put first and joined with a comma, which gives "zzz,Jazz". The wait
		// also covers the search's answer, so the hint check below sees the finished state.
		await(() -> "zzz,Jazz".equals(SharedPreferMgr.getSearchHistory(a)));
		assertEquals(View.VISIBLE, hint.getVisibility());

		// A fresh screen shows the stored history as rows in the order stored.
		MainSearchActivity2 again = Robolectric.buildActivity(MainSearchActivity2.class).setup().get();
		android.widget.Adapter h = adapterOf(again.findViewById(R.id.search_result));
		// Four rows: a type 6 row, then one row per entry with the newest first, then a type 5
		// row.
		assertEquals(4, h.getCount());
		assertEquals(6, row(h, 0).type);
		assertEquals("zzz", row(h, 1).title);
		assertEquals("Jazz", row(h, 2).title);
		assertEquals(5, row(h, 3).type);
	}

	/** Job 34: the A-Z city list puts the hot cities first, filters by the typed text, and a tap closes it. */
	@Test
	public void cityListLoadsFiltersAndPicks() throws Exception {
		// The contact list view id is reused for the city list on this screen.
		final ActivityAddFriends a = Robolectric.buildActivity(ActivityAddFriends.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.lv_contacts);
		// Five cities are expected once the load ends; the adapter is null until then, hence the
		// null check inside the wait.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		// The first item's sort letter is "0", which comes before "A" in character order, so that
		// group is listed ahead of the lettered groups.
		assertEquals("0", ((com.zallalin.wanwan.activity.search.GroupMemberBean) list.getAdapter().getItem(0)).getSortLetter());
		((EditText) a.findViewById(R.id.edit_search)).setText("Hang");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.GONE, a.findViewById(R.id.search_empty_city).getVisibility());
		// performItemClick passes a null view with position 0, so the item listener must work from
		// the position alone; picking a city finishes the screen.
		list.performItemClick(null, 0, 0);
		assertTrue(a.isFinishing());
	}

	/** Job 35: the home "enter" list shows the city's entries and hides the loading view. */
	@Test
	public void homeEnterListLoadsTheCity() throws Exception {
		// A static field that the screen reads while it loads, so it must be set before the build;
		// it keeps its value for later tests.
		TabShopFragment.selectedCityId = "1";
		HomeEnterListActivity a = Robolectric.buildActivity(HomeEnterListActivity.class).setup().get();
		final android.widget.Adapter adapter = adapterOf(a.findViewById(R.id.listView));
		final View loading = a.findViewById(R.id.loadingView);
		// Both conditions are awaited together, because the loading view is hidden only after the
		// list is filled.
		await(() -> adapter.getCount() == 1 && loading.getVisibility() == View.GONE);
	}

	/** Jobs 22 and 25: the castle lists the gifts two to a row; a gift in stock opens its detail, one out of stock the display page. */
	@Test
	public void castleListsGiftsAndOpensThem() throws Exception {
		// Assigning the result of login to the static currentUser is what makes later screens see
		// a logged-in user.
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		final MyGiftCastleActivity a = Robolectric.buildActivity(MyGiftCastleActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.castle_gift_list);
		// adapterOf is called again on every check, because the list's adapter may be set or
		// swapped once the load ends.
		await(() -> adapterOf(list) != null && adapterOf(list).getCount() == 1);
		// Each row holds two gifts, the left and the right half, and gets the list as parent so
		// its layout params match.
		View row = ((android.widget.BaseAdapter) adapterOf(list)).getView(0, null, list);
		row.findViewById(R.id.left_layout).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(CastleGiftDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The test's gift in stock has id 1 and costs 10, and both values travel as int extras.
		assertEquals(1, detail.getIntExtra("extra_gift_id", 0));
		assertEquals(10, detail.getIntExtra("extra_price", 0));
		row.findViewById(R.id.right_layout).performClick();
		Intent display = shadowOf(a).getNextStartedActivity();
		assertEquals(UseGiftDetailActivity.class.getName(), display.getComponent().getClassName());
		// The default passed is true, so a false result means the screen put the extra explicitly.
		assertFalse(display.getBooleanExtra("extra_endable", true));

		// Job 23: no box to open yet
		a.findViewById(R.id.castle_box).performClick();
		// The dialog's message view is read from the latest dialog that Robolectric recorded.
		assertEquals("您还没有开宝盒机会哦～ \n参与活动或者购买套餐即可获得宝盒",
				((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pop_message)).getText().toString());
		// Job 24: the diamond tour leads to the ledger, and "make up" back to the home page
		a.findViewById(R.id.castle_simple_tour).performClick();
		// Each tap on the tour button opens a new dialog, so the latest dialog is read again after
		// each tap.
		android.app.Dialog tour = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		tour.findViewById(R.id.resumeButton).performClick();
		assertEquals(com.zallalin.wanwan.activity.ZallalinGiftCoinActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The second tour dialog is used for the other button, because the first one's button has
		// already started the ledger screen.
		a.findViewById(R.id.castle_simple_tour).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.almostFullAllocJewelButton).performClick();
		// getBroadcastIntents keeps every broadcast sent through the application, so the check
		// looks for any match rather than the last one.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.zallalin.wanwan.changehomepage".equals(b.getAction())));
		assertTrue(a.isFinishing());
	}

	/**
	 * Only the diamond total varies. With the price fixed at 10, a total of 5 falls short and a
	 * total of 12 is enough, as the two screens below show.
	 */
	private static CastleGiftDetailActivity giftDetail(int diamonds) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CastleGiftDetailActivity.class)
				.putExtra("extra_total_count", diamonds).putExtra("extra_price", 10).putExtra("extra_gift_id", 1)
				.putExtra("extra_gift_name", "Rose").putExtra("extra_gift_image", "").putExtra("extra_gift_bless", "");
		// The empty image and blessing strings only satisfy the screen's reads of those extras.
		return Robolectric.buildActivity(CastleGiftDetailActivity.class, i).setup().get();
	}

	/**
	 * Job 25: too few diamonds greys the button; enough asks to confirm, and "确定" sends the exchange.
	 * The exchange is a signed request of a logged-in user, so it goes out empty and the server's
	 * error is shown.
	 */
	@Test
	public void exchangeGiftForDiamonds() throws Exception {
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		TextView poor = (TextView) giftDetail(5).findViewById(R.id.castle_gift_report_buy);
		assertEquals("钻石不足", poor.getText().toString());
		// The button is only relabelled when diamonds are short; no click listener is attached,
		// rather than the view being disabled.
		assertFalse(poor.hasOnClickListeners());

		CastleGiftDetailActivity a = giftDetail(12);
		TextView buy = (TextView) a.findViewById(R.id.castle_gift_report_buy);
		assertEquals("立即兑换", buy.getText().toString());
		// The button ignores taps in the first 2 s of uptime (its debounce); a device has been up longer.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		buy.performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The confirm text is built from the price extra, 10.
		assertEquals("确定使用10钻石兑换吗?", ((TextView) dialog.findViewById(R.id.pop_message)).getText().toString());
		dialog.findViewById(R.id.pop_right).performClick();
		await(() -> "no such gift".equals(ShadowToast.getTextOfLatestToast()));
		// The total still shows "12": the shown balance is not changed when the exchange fails.
		assertEquals("12", ((TextView) a.findViewById(R.id.castle_gift_total_coin)).getText().toString());
	}

	/**
	 * Items of the address lists are Address beans, and getDistrict gives the displayed name.
	 */
	private static String district(ListView list, int i) {
		return ((com.zallalin.wanwan.bean.Address) list.getAdapter().getItem(i)).getDistrict();
	}

	/** Job 20: choose a province, then a city; confirming returns both names and ids. */
	@Test
	public void addressPickerReturnsProvinceAndCity() throws Exception {
		ZallalinChooseAddressActivity a = Robolectric.buildActivity(ZallalinChooseAddressActivity.class).setup().get();
		// The two fragments are found by their container ids in the layout.
		FirstClassAddressFragment provinces = (FirstClassAddressFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_province);
		final SecendClassAddressFragment cities = (SecendClassAddressFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_city);
		// Both fragments use the same list id, so each list is looked up inside its own fragment's
		// view and not from the activity.
		final ListView provinceList = (ListView) provinces.getView().findViewById(R.id.listView);
		final ListView cityList = (ListView) cities.getView().findViewById(R.id.listView);
		// the cities of the default province (110100) show first
		await(() -> provinceList.getAdapter() != null && provinceList.getAdapter().getCount() == 3
				&& cityList.getAdapter() != null && "Dongcheng".equals(district(cityList, 0)));
		// Position 1 with id 1 picks the second province, and its cities replace the default ones.
		provinceList.performItemClick(null, 1, 1);
		await(() -> "Hangzhou".equals(district(cityList, 0)));
		cityList.performItemClick(null, 0, 0);
		// The confirm button is the left text view inside the title layout, and it is looked up
		// there.
		TextView confirm = (TextView) a.findViewById(R.id.title_layout).findViewById(R.id.btn_leftText);
		// isShown is true only when the view and all its ancestors are visible.
		assertTrue(confirm.isShown());
		assertEquals("确定", confirm.getText().toString());
		confirm.performClick();
		assertTrue(a.isFinishing());
		// getResultIntent and getResultCode give what the activity passed to setResult before
		// finishing.
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("Zhejiang", result.getStringExtra("province"));
		assertEquals("Hangzhou", result.getStringExtra("city"));
		assertEquals("33", result.getStringExtra("provinceid"));
		assertEquals("3301", result.getStringExtra("cityid"));
		// address2 joins the province and city names with no separator: "Zhejiang" + "Hangzhou".
		assertEquals("ZhejiangHangzhou", result.getStringExtra("address2"));
	}

	/** Job 28: the delivery form reports only the first missing or wrong field; a full form is kept and comes back. */
	@Test
	public void giftAddressFormChecksAndKeepsTheAddress() throws Exception {
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), UserAddressActivity.class).putExtra("extra_gift_order_id", "1");
		// The user is logged in before the build so that the form can fill in the user's phone.
		final UserAddressActivity a = Robolectric.buildActivity(UserAddressActivity.class, i).setup().get();
		EditText name = (EditText) a.findViewById(R.id.user_name);
		EditText mobile = (EditText) a.findViewById(R.id.user_mobile);
		EditText address = (EditText) a.findViewById(R.id.user_address);
		View submit = a.findViewById(R.id.user_submit);
		// idle runs work posted during setup, such as the prefilled mobile number, before the
		// fields are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("13800000001", mobile.getText().toString());
		// Each submit reports only the first failing check, in the order name, empty mobile,
		// invalid mobile, address; the fields after it are not checked.
		submit.performClick();
		assertEquals("姓名不可为空", ShadowToast.getTextOfLatestToast());
		name.setText("Lin");
		mobile.setText("");
		submit.performClick();
		assertEquals("手机号码不可为空", ShadowToast.getTextOfLatestToast());
		// A five-digit number is rejected as invalid, not as empty.
		mobile.setText("12345");
		submit.performClick();
		assertEquals("手机号码无效", ShadowToast.getTextOfLatestToast());
		mobile.setText("13800000001");
		submit.performClick();
		assertEquals("地址不可为空", ShadowToast.getTextOfLatestToast());
		address.setText("1 Bund Road");
		submit.performClick();
		// Saving goes through the server, so the wait is for the screen to finish.
		await(() -> a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		// The same intent, with the same order id, is used again, and the new screen loads the
		// address saved for that order.
		UserAddressActivity again = Robolectric.buildActivity(UserAddressActivity.class, i).setup().get();
		final EditText kept = (EditText) again.findViewById(R.id.user_address);
		// The address comes back from the load, so the wait is on that field's text; the name
		// check after it relies on the same load.
		await(() -> "1 Bund Road".equals(kept.getText().toString()));
		assertEquals("Lin", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
	}

	/** Feedback (ZallalinSuggestionActivity): sent feedback is stored and the screen closes; empty content shows the server's refusal. */
	@Test
	public void feedbackIsSent() throws Exception {
		final ZallalinSuggestionActivity a = Robolectric.buildActivity(ZallalinSuggestionActivity.class).setup().get();
		((EditText) a.findViewById(R.id.suggestion_contact_edit)).setText("13800000001");
		// Content is left empty, yet the request is sent; the refusal text comes from the server
		// as a toast.
		a.findViewById(R.id.submit).performClick();
		await(() -> "please write something".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the screen stays open, so the same screen can send again.
		assertFalse(a.isFinishing());
		((EditText) a.findViewById(R.id.suggestion_content_edit)).setText("More jazz please");
		a.findViewById(R.id.submit).performClick();
		// On success the screen closes itself and toasts its thanks.
		await(() -> a.isFinishing());
		assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
		// server.record finds the stored feedback row by its content, so a null would mean nothing
		// was saved.
		assertNotNull(server.record("feedback", "content", "More jazz please"));
	}

	/** Jobs 36/37: the album screen hands on to the single picker (types 5-8, type mapped) or the multi picker, and forwards its result. */
	@Test
	public void pickersAreChosenByType() {
		// The album screen starts the next picker during setup, so the intent is already queued
		// when setup returns.
		Intent single = new Intent(RuntimeEnvironment.getApplication(), UserGraphChooseActivity.class).putExtra("extra_image_type", "6");
		UserGraphChooseActivity a = Robolectric.buildActivity(UserGraphChooseActivity.class, single).setup().get();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.image.ChooseSinglePicActivity.class.getName(), next.getComponent().getClassName());
		// Image type "6" is handed to the single picker as type "4".
		assertEquals("4", next.getStringExtra("type"));

		Intent multi = new Intent(RuntimeEnvironment.getApplication(), UserGraphChooseActivity.class)
				.putExtra("extra_image_type", "3").putExtra("extra_image_count", 5);
		UserGraphChooseActivity b = Robolectric.buildActivity(UserGraphChooseActivity.class, multi).setup().get();
		next = shadowOf(b).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.image.UserImageChooseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(5, next.getIntExtra("extra_image_count", 0));
		// receiveResult delivers result code 11 and the data to the album screen's
		// onActivityResult, as if the multi picker had returned.
		shadowOf(b).receiveResult(next, 11, new Intent().putExtra("picked", "x"));
		// The album screen passes the picker's result code on unchanged and then finishes.
		assertEquals(11, shadowOf(b).getResultCode());
		assertTrue(b.isFinishing());
	}

	/** Job 39: a picture is cropped square, rotated and saved; the caller gets the saved file's path. */
	@Test
	public void avatarIsCroppedAndSaved() throws Exception {
		// The cache directory is writable under Robolectric, and a 400 by 200 picture is wider
		// than tall, so cropping to a square does real work.
		java.io.File src = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		java.io.FileOutputStream out = new java.io.FileOutputStream(src);
		android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AvatarEditActivity.class)
				.putExtra("extra_image_path", src.getPath()).putExtra("type", "6");
		// visible() attaches and shows the window, so the edit views are laid out before the taps.
		final AvatarEditActivity a = Robolectric.buildActivity(AvatarEditActivity.class, i).setup().visible().get();
		// The crop is confirmed first and saved after, the order the two buttons are used on
		// screen.
		a.findViewById(R.id.confirm_text_16d).performClick();
		a.findViewById(R.id.save_text_16e).performClick();
		await(() -> a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Despite its name, extra_image_name carries the full path of the saved file.
		String saved = shadowOf(a).getResultIntent().getStringExtra("extra_image_name");
		assertNotNull(saved);
		// File.length returns 0 for a missing file, so this checks that the file exists and that
		// something was written.
		assertTrue(new java.io.File(saved).length() > 0);
	}

	/** Job 44 (ZallalinShareActivity): once the share page is loaded, "copy" puts its link on the clipboard. */
	@Test
	public void shareLinkIsCopied() throws Exception {
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		final com.zallalin.wanwan.activity.ZallalinShareActivity a =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.ZallalinShareActivity.class).setup().get();
		// shareInfo is private, so it is read and set by reflection; its value is not null once
		// the page has loaded.
		final java.lang.reflect.Field info = a.getClass().getDeclaredField("shareInfo");
		info.setAccessible(true);
		await(() -> info.get(a) != null);
		// a tap while the share info is still loading does nothing
		Object loaded = info.get(a);
		info.set(a, null);
		android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		a.findViewById(R.id.share).performClick();
		// The latest dialog is still the same object, which shows that the tap opened nothing.
		assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
		// Putting the loaded value back lets the next tap open the share dialog.
		info.set(a, loaded);
		a.findViewById(R.id.share).performClick();
		// The share buttons are looked up through the dialog's window.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.share_copy).performClick();
		assertEquals("复制地址成功", ShadowToast.getTextOfLatestToast());
		android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		// The copied link starts with the server fixture's base URL and the share page path.
		assertTrue(clip.getText().toString().startsWith(server.url() + "web/share.html"));

		// Jobs 41 and 43: without WeChat or QQ installed the user is told so
		a.findViewById(R.id.share).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.share_wechat).performClick();
		assertEquals("还没有安装微信哦~", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.share).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.share_qq).performClick();
		// The first of these two cases reports by toast and the second by a message dialog, so
		// each is read from a different place.
		assertEquals("还没有安装QQ哦~", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pop_message)).getText().toString());
	}

	/** ZallalinStrategyActivity: the guides of a home tab (btid) are listed and the loading view goes. */
	@Test
	public void strategyGuidesAreListed() throws Exception {
		// btid selects whose guides are listed; one guide is expected for "1".
		Intent i = new Intent(RuntimeEnvironment.getApplication(), com.zallalin.wanwan.activity.ZallalinStrategyActivity.class).putExtra("btid", "1");
		com.zallalin.wanwan.activity.ZallalinStrategyActivity a =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.ZallalinStrategyActivity.class, i).setup().get();
		final View list = a.findViewById(R.id.list_view);
		final View loading = a.findViewById(R.id.app_loading_view);
		// The list and the loading view are awaited together, because the loading view goes only
		// after the list is filled.
		await(() -> adapterOf(list).getCount() == 1 && loading.getVisibility() == View.GONE);
	}

	/** AboutUsActivity: shows the version and opens the disclaimer page. */
	@Test
	public void aboutUsShowsVersionAndDisclaimer() {
		com.zallalin.wanwan.activity.AboutUsActivity a = Robolectric.buildActivity(com.zallalin.wanwan.activity.AboutUsActivity.class).setup().get();
		// Only the label prefix is checked, so the version text after it can be anything.
		assertTrue(((TextView) a.findViewById(R.id.version)).getText().toString().startsWith("当前版本："));
		a.findViewById(R.id.disclaimer).performClick();
		// The disclaimer opens the shared web page screen, with its title passed as an extra.
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.webview.CommViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("免责声明", page.getStringExtra("extra_title"));
	}

	/**
	 * Job 27: claiming a gift asks to confirm the user's phone; "确定" claims it (a signed request of a
	 * logged-in user: it goes out empty and the server's error shows), "修改手机号" asks for another number.
	 */
	@Test
	public void claimGiftConfirmsThePhone() throws Exception {
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), UseGiftDetailActivity.class).putExtra("extra_gift_id", 1)
				.putExtra("extra_gift_order_id", "1").putExtra("extra_gift_type", "1").putExtra("extra_gift_name", "Rose")
				.putExtra("extra_endable", true);
		UseGiftDetailActivity a = Robolectric.buildActivity(UseGiftDetailActivity.class, i).setup().get();
		// The phone button ignores taps in the first 2 s of uptime (its debounce); a device has been up longer.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		a.findViewById(R.id.use_reward_phone).performClick();
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The confirm dialog's message is the logged-in user's phone number.
		assertEquals("13800000001", ((TextView) confirm.findViewById(R.id.pop_message)).getText().toString());
		confirm.findViewById(R.id.pop_right).performClick();
		await(() -> "no such gift".equals(ShadowToast.getTextOfLatestToast()));

		// The clock is moved forward again so that the second tap on the same button is not
		// ignored.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		a.findViewById(R.id.use_reward_phone).performClick();
		// pop_left is the button for another number, and it opens a VerifyMobileDialog in place of
		// the confirm dialog.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pop_left).performClick();
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zallalin.wanwan.view.VerifyMobileDialog);
	}

	/** Job 29: the send-gift pages list the gifts; a tap opens the send screen for that gift and user. */
	@Test
	public void sendGiftListsGiftsForTheUser() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), com.zallalin.wanwan.activity.DynUserSendGiftActivity.class)
				.putExtra("to_userid", "2").putExtra("to_username", "Zhou");
		com.zallalin.wanwan.activity.DynUserSendGiftActivity a =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.DynUserSendGiftActivity.class, i).setup().get();
		// The gift list sits in the first fragment of the screen, so the view is looked up inside
		// that fragment.
		final ListView list = (ListView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
		await(() -> adapterOf(list).getCount() == 2);
		// Position 1 is the second gift, which the test expects to be Rose with id 1.
		list.performItemClick(null, 1, 1);
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.ZallalinGiftSendActivity.class.getName(), send.getComponent().getClassName());
		assertEquals(1, send.getIntExtra("extra_gift_id", 0));
		assertEquals("Rose", send.getStringExtra("extra_gift_name"));
		// The receiving user id is passed on from this screen's own extras.
		assertEquals("2", send.getStringExtra("to_userid"));
	}

	/** Job 36: photos handed to the picker are ticked up to the limit; confirming adds them to the shared selection (type "3": result 11). */
	@Test
	public void photosArePickedUpToTheLimit() throws Exception {
		// Bimp.selectedItems is a static list shared by the pickers, so it is cleared at the start
		// and the end to keep other tests from seeing these paths.
		com.zallalin.wanwan.pic.Bimp.selectedItems.clear();
		java.util.ArrayList<com.zallalin.wanwan.pic.ImageItem> photos = new java.util.ArrayList<com.zallalin.wanwan.pic.ImageItem>();
		for (int n = 0; n < 3; n++) {
			com.zallalin.wanwan.pic.ImageItem item = new com.zallalin.wanwan.pic.ImageItem();
			item.imagePath = "/sdcard/p" + n + ".jpg";
			photos.add(item);
		}
		Intent i = new Intent(RuntimeEnvironment.getApplication(), com.zallalin.wanwan.activity.image.UserImageChooseActivity.class)
				.putExtra("extra_image_type", "3").putExtra("extra_image_count", 2).putExtra("extra_image_list", photos);
		com.zallalin.wanwan.activity.image.UserImageChooseActivity a =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.image.UserImageChooseActivity.class, i).setup().get();
		View confirm = a.findViewById(R.id.confirm_button);
		// The confirm button has no listener until a photo is ticked.
		assertFalse(confirm.hasOnClickListeners());
		android.widget.BaseAdapter grid = (android.widget.BaseAdapter) ((android.widget.GridView) a.findViewById(R.id.gallery_grid)).getAdapter();
		for (int n = 0; n < 3; n++) {
			// Each tick goes through a row inflated with no parent, and the grid's own state
			// counts the selection.
			grid.getView(n, null, null).findViewById(R.id.iv_flag).performClick();
		}
		// The third tick is refused with a dialog naming the limit, and the count stays at the
		// limit.
		assertEquals("最多只能选择2张照片!", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pop_message)).getText().toString());
		assertEquals("2", ((TextView) a.findViewById(R.id.selected_count_label)).getText().toString());
		confirm.performClick();
		// For type "3", confirming returns result code 11.
		assertEquals(11, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals(2, com.zallalin.wanwan.pic.Bimp.selectedItems.size());
		// The picked photos are added in the order they were ticked, so the first is p0.
		assertEquals("/sdcard/p0.jpg", com.zallalin.wanwan.pic.Bimp.selectedItems.get(0).imagePath);
		com.zallalin.wanwan.pic.Bimp.selectedItems.clear();
		// type "2": a picked photo goes up to the user's wall; the server refuses the wall's signed update, and the screen says so
		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		// mkdirs creates every missing parent directory and returns false, without throwing, if
		// they already exist.
		new java.io.File(com.zallalin.wanwan.common.Constant.appRootDir).getParentFile().mkdirs(); // the card
		// A real 8 by 8 JPEG is written because the upload reads the file's bytes.
		java.io.File photo = java.io.File.createTempFile("wall", ".jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		com.zallalin.wanwan.pic.ImageItem wallPhoto = new com.zallalin.wanwan.pic.ImageItem();
		wallPhoto.imagePath = photo.getPath();
		// The same intent is reused and its three extras are overwritten, so nothing is left over
		// from the type "3" run.
		i.putExtra("extra_image_type", "2").putExtra("extra_image_count", 1).putExtra("extra_image_list", new java.util.ArrayList<>(java.util.Collections.singletonList(wallPhoto)));
		com.zallalin.wanwan.activity.image.UserImageChooseActivity wall =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.image.UserImageChooseActivity.class, i).setup().get();
		((android.widget.BaseAdapter) ((android.widget.GridView) wall.findViewById(R.id.gallery_grid)).getAdapter()).getView(0, null, null).findViewById(R.id.iv_flag).performClick();
		wall.findViewById(R.id.confirm_button).performClick();
		// The upload runs off the main thread, so the wait is on the failure toast.
		await(() -> "添加照片失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		com.zallalin.wanwan.pic.Bimp.selectedItems.clear();
	}

	/** The text of every TextView in a dialog's window. */
	private static String dialogText(android.app.Dialog d) {
		// Starts from the decor view, so the title, the message and the buttons of the dialog are
		// all included.
		return texts(d.getWindow().getDecorView());
	}

	private static String texts(View v) {
		// Walks the tree depth first: a TextView's text is put in brackets before its children's.
		// A layout holding a TextView "A" and a Button "B" gives "[A][B]", because a Button is a
		// TextView too.
		StringBuilder sb = new StringBuilder(v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : "");
		// The instanceof check in the loop condition skips the loop for views that are not groups.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** Job 23: a box (granted to user 1) opens once and holds a gift in stock; a second tap's refusal is only toasted. */
	@Test
	public void aBoxOpensOnlyWhenThereIsOne() throws Exception {
		// User 1 is granted exactly one box, so the first open uses it and the second finds none.
		server.record("wallets", "userid", "1").put("boxes", "1");
		// the box is opened unsigned for user 1 (the signed form goes out empty)
		com.zallalin.wanwan.bean.gift.GiftOrder opened = com.zallalin.wanwan.api.CastleApi.fetchGiftOrder("1");
		com.zallalin.wanwan.bean.gift.GiftOrder none = com.zallalin.wanwan.api.CastleApi.fetchGiftOrder("1");
		// The test reads code 1000 as the opened answer and code 2001, below, as the refusal.
		assertEquals(1000, opened.getCode());
		assertEquals("Rose", opened.getTitle());
		// The opened gift's record is owned by user 1, and the wallet's box count drops to "0".
		assertEquals("1", server.record("castlegifts", "id", String.valueOf(opened.getId())).getString("userid"));
		assertEquals(2001, none.getCode());
		assertEquals("0", server.record("wallets", "userid", "1").getString("boxes"));

		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		MyGiftCastleActivity a = Robolectric.buildActivity(MyGiftCastleActivity.class).setup().get();
		// openBoxListener is private and is read by reflection, so each answer can be given to the
		// screen without a network call.
		java.lang.reflect.Field f = MyGiftCastleActivity.class.getDeclaredField("openBoxListener");
		f.setAccessible(true);
		com.zallalin.wanwan.view.OnOpenListener listener = (com.zallalin.wanwan.view.OnOpenListener) f.get(a);
		android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		listener.onOpen(none);
		// A refused answer only raises a toast: the latest dialog is still the same object.
		assertEquals("no box to open", ShadowToast.getTextOfLatestToast());
		assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
		listener.onOpen(opened);
		String shown = dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog());
		// The collected text is passed as the assertion message, so a failure shows what the
		// dialog held.
		assertTrue(shown, shown.contains("恭喜,打开宝盒发现了:") && shown.contains("Rose"));
	}

	/** Job 25: the gift detail page that the web view loads is the gift's page. */
	@Test
	public void theGiftDetailPageOpens() throws Exception {
		CastleGiftDetailActivity a = giftDetail(12);
		// getLastLoadedUrl gives the address the web view was last told to load.
		String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
		// The page is fetched again with an empty POST body, so its content can be checked as
		// text.
		String page = com.zallalin.wanwan.util.CommonUtil.sendPostRequest(url, "");
		assertTrue(page, page.contains("Rose") && page.contains("A red rose"));
	}

	/** Job 26: my gifts lists the user's gifts of each type a page at a time and puts the counts on the tabs. */
	@Test
	public void myGiftsListsTheGiftsWithCountsOnTheTabs() throws Exception {
		server.record("wallets", "userid", "2").put("diamonds", "13");
		// User 2 is given 13 diamonds first, enough for the purchase.
		com.zallalin.wanwan.bean.gift.GiftOrder bought = com.zallalin.wanwan.api.CastleApi.buyGift("2", "1");
		// the screen restarted (a rotation): the system restores its gift pages, which report to the new screen
		org.robolectric.android.controller.ActivityController<com.zallalin.wanwan.activity.ZallalinGiftActivity> screen =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.ZallalinGiftActivity.class).setup().recreate();
		com.zallalin.wanwan.activity.ZallalinGiftActivity a = screen.get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// the signed load goes out empty: the server's answer for user 2 is handed to the first page's task
		java.util.Map<String, Object> args = new java.util.HashMap<String, Object>();
		args.put("userid", "2");
		args.put("type", "1");
		args.put("pageno", "1");
		args.put("pagesize", "20");
		// The unsigned request carries the same four fields that the page's own load uses.
		String answer = com.zallalin.wanwan.util.CommonUtil.request(com.zallalin.wanwan.common.Constant.URL_CASTLE, args);
		Class<?> task = Class.forName("com.zallalin.wanwan.activity.fragment.gift.GiftLoadTask");
		// The class is package-private, so its first declared constructor is made accessible and
		// given the restored first page and page number 1.
		java.lang.reflect.Constructor<?> c = task.getDeclaredConstructors()[0];
		c.setAccessible(true);
		Object load = c.newInstance(a.getSupportFragmentManager().getFragments().get(0), 1);
		java.lang.reflect.Method post = task.getDeclaredMethod("onPostExecute", String.class);
		post.setAccessible(true);
		// Calling onPostExecute directly runs only the main-thread half of the task with the
		// fetched answer, skipping its background step.
		post.invoke(load, answer);
		final android.widget.Adapter list = adapterOf(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list));
		assertEquals(1, list.getCount());
		assertEquals(bought.getId(), ((com.zallalin.wanwan.bean.gift.GiftOrder) list.getItem(0)).getId());
		assertEquals("Rose", ((com.zallalin.wanwan.bean.gift.GiftOrder) list.getItem(0)).getTitle());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The counts reach the tab titles through posted work, hence the idle before these checks.
		assertEquals("未使用(1)", ((TextView) a.findViewById(R.id.zallalin_activity_gift_title_left)).getText().toString());
		assertEquals("已使用(0)", ((TextView) a.findViewById(R.id.zallalin_activity_gift_title_right)).getText().toString());
		server.record("wallets", "userid", "2").put("diamonds", "3");
	}

	/** Job 27: the claim of a gift order is recorded and shows "领取成功!". */
	@Test
	public void aClaimIsRecorded() throws Exception {
		com.zallalin.wanwan.bean.gift.GiftOrder bought = com.zallalin.wanwan.api.CastleApi.buyGift("1", "1");
		// The wallet is set to 12 after the purchase, so user 1's balance is fixed for later
		// tests.
		server.record("wallets", "userid", "1").put("diamonds", "12");
		String orderId = String.valueOf(bought.getId());
		// the claim, unsigned (the signed form goes out empty)
		com.zallalin.wanwan.api.BaseHttpResult claim = com.zallalin.wanwan.api.CastleApi.fetchFriendCastle("1", orderId);
		// The first claim succeeds and sets the order's state to "1"; a second claim of the same
		// order is refused with code 2001.
		assertEquals(1000, claim.getCode());
		assertEquals("1", server.record("castlegifts", "id", orderId).getString("state"));
		assertEquals(2001, com.zallalin.wanwan.api.CastleApi.fetchFriendCastle("1", orderId).getCode());

		UserUtil.currentUser = UserUtil.login(RuntimeEnvironment.getApplication(), "13800000001", "secret1");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), UseGiftDetailActivity.class).putExtra("extra_gift_id", 1)
				.putExtra("extra_gift_order_id", orderId).putExtra("extra_gift_type", "1").putExtra("extra_gift_name", "Rose")
				.putExtra("extra_endable", true);
		UseGiftDetailActivity a = Robolectric.buildActivity(UseGiftDetailActivity.class, i).setup().get();
		// GiftReceiveTask is built around the detail screen, and its onPostExecute is called with
		// the real claim answer.
		Class<?> task = Class.forName("com.zallalin.wanwan.activity.castle.GiftReceiveTask");
		java.lang.reflect.Constructor<?> c = task.getDeclaredConstructors()[0];
		c.setAccessible(true);
		java.lang.reflect.Method post = task.getDeclaredMethod("onPostExecute", com.zallalin.wanwan.api.BaseHttpResult.class);
		post.setAccessible(true);
		post.invoke(c.newInstance(a), claim);
		// The success text is found anywhere in the dialog's window, whatever the dialog's layout.
		assertTrue(dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains("领取成功!"));
	}

	/** Job 31: "u" finds Zhou and Blue Bar (who has no tags); both rows show. */
	@Test
	public void searchShowsUsersWithAndWithoutTags() throws Exception {
		final MainSearchActivity2 a = search("u");
		final android.widget.Adapter adapter = adapterOf(a.findViewById(R.id.search_result));
		// Three rows: a header, then the two matches, Zhou first.
		await(() -> adapter.getCount() == 3);
		assertEquals("Zhou", row(adapter, 1).user.getName());
		assertEquals("Blue Bar", row(adapter, 2).user.getName());
		// Each row is inflated only to check that a user without tags can be shown; an exception
		// fails the test.
		for (int n = 1; n < 3; n++) {
			((android.widget.BaseAdapter) adapter).getView(n, null, null);
		}
	}

	/** Job 36: picking one photo for a chat: the grid lays out and a tap opens the photo to send. */
	@Test
	public void onePhotoIsPickedForAChat() {
		java.util.ArrayList<com.zallalin.wanwan.pic.ImageItem> photos = new java.util.ArrayList<com.zallalin.wanwan.pic.ImageItem>();
		com.zallalin.wanwan.pic.ImageItem item = new com.zallalin.wanwan.pic.ImageItem();
		item.imagePath = "/sdcard/p0.jpg";
		photos.add(item);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), com.zallalin.wanwan.activity.image.ChooseSinglePicActivity.class)
				.putExtra("type", "4").putExtra("extra_data_list", photos);
		com.zallalin.wanwan.activity.image.ChooseSinglePicActivity a =
				Robolectric.buildActivity(com.zallalin.wanwan.activity.image.ChooseSinglePicActivity.class, i).setup().visible().get();
		// The grid is measured and laid out by hand at a fixed 480 by 800, so its child views
		// exist before they are counted.
		android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.picture_grid);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		assertEquals(1, grid.getChildCount());
		// The child view is passed with the click, so the listener can read from it as well as
		// from the position.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.image.ChooseSinglePic4SendMsgActivity.class.getName(), send.getComponent().getClassName());
		// The picked photo's path goes to the send screen in the imgpath extra.
		assertEquals("/sdcard/p0.jpg", send.getStringExtra("imgpath"));
	}

	/** Job 31: a keyword finds an event; its row shows the title, date and kind with tags. */
	@Test
	public void searchFindsAnEvent() throws Exception {
		final MainSearchActivity2 a = search("Salsa");
		final android.widget.Adapter adapter = adapterOf(a.findViewById(R.id.search_result));
		await(() -> adapter.getCount() == 2);
		// Row 1 is the event, with type 3, and row 0 its header.
		assertEquals(3, row(adapter, 1).type);
		View event = ((android.widget.BaseAdapter) adapter).getView(1, null, null);
		assertEquals("Salsa night", ((TextView) event.findViewById(R.id.tv_huodong_title)).getText().toString());
		assertEquals("2026-12-24 20:00", ((TextView) event.findViewById(R.id.tv_title)).getText().toString());
		// The description joins the kind, the tags and the last field with a middle dot (U+00B7)
		// and spaces.
		assertEquals("Dance \u00B7 dance \u00B7 music \u00B7 20", ((TextView) event.findViewById(R.id.tv_group_desc)).getText().toString());
	}
}
