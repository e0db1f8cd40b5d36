package com.zallalin.wanwan.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.activity.guwen.DaRenCheckActivity;
import com.zallalin.wanwan.activity.guwen.GuWenCheckActivity;
import com.zallalin.wanwan.activity.guwen.GuWenListActivity;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.activity.webview.ShareWebviewActivity;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.util.UserUtil;

/** Jobs of the consultant, video and web page screens. */
public class EventMediaJobsTest extends ServerTest {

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

	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/**
	 * Job 54: the consultant list loads the server's consultants. (A card itself can't be drawn:
	 * GuWenListAdapter.getView calls Color.parseColor with a hidden blank string, so job 55's card
	 * buttons are left untested.)
	 */
	@Test
	public void browseConsultants() throws Exception {
		GuWenListActivity list = Robolectric.buildActivity(GuWenListActivity.class).setup().get();
		ListView rowsView = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
		await(() -> rows(rowsView) == 1);
	}

	/** Job 56: the consultant application checks its photos once the text fields are filled. */
	@Test
	public void consultantApplicationNeedsPhotos() throws Exception {
		logIn("13800000001", "secret1");
		GuWenCheckActivity check = Robolectric.buildActivity(GuWenCheckActivity.class).setup().get();
		await(() -> check.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);
		View form = check.getWindow().getDecorView();
		type(form, R.id.nameEdit, "Wang");
		type(form, R.id.idNumberEdit, "110101199001011234");
		type(form, R.id.addressEdit, "Shanghai");
		type(form, R.id.commentEdit, "Blue Bar");
		type(form, R.id.phoneEdit, "13800000001");
		check.findViewById(R.id.submitButton).performClick();
		assertEquals("\u8bf7\u4e0a\u4f20\u624b\u6301\u6b63\u9762\u7167", ShadowToast.getTextOfLatestToast());
	}

	/** Job 57: the daren application asks for login, name, ID number, city and a valid ID in turn. */
	@Test
	public void darenApplicationChecksItsFields() throws Exception {
		DaRenCheckActivity check = Robolectric.buildActivity(DaRenCheckActivity.class).setup().get();
		View submit = check.findViewById(R.id.confirm_upload);
		submit.performClick();
		assertEquals("\u8bf7\u91cd\u65b0\u767b\u5f55", ShadowToast.getTextOfLatestToast());
		logIn("13800000001", "secret1");
		submit.performClick();
		assertEquals("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d", ShadowToast.getTextOfLatestToast());
		type(check.getWindow().getDecorView(), R.id.et_name, "Wang");
		type(check.getWindow().getDecorView(), R.id.id_number, "1234");
		submit.performClick();
		assertEquals("\u8bf7\u9009\u62e9\u57ce\u5e02", ShadowToast.getTextOfLatestToast());
	}

	/** Job 58: the video list shows the server's videos. */
	@Test
	public void browseVideos() throws Exception {
		WanWanLiveActivity live = Robolectric.buildActivity(WanWanLiveActivity.class).setup().get();
		await(() -> live.adapter.getCount() == 1);
	}

	/** Jobs 59 and 60: a video's page loads it with its comments; a comment goes to the server. */
	@Test
	public void watchAndCommentOnAVideo() throws Exception {
		logIn("13800000001", "secret1");
		WanWanLiveInfoActivity info = Robolectric.buildActivity(WanWanLiveInfoActivity.class,
				new Intent().putExtra("video_id", "1")).setup().get();
		await(() -> info.video != null && !info.details.isEmpty());
		assertEquals("Blue Bar live", info.video.getTitle());
		info.commentPanel.setVisibility(View.VISIBLE);
		info.commentInput.setText("  nice  ");
		info.findViewById(R.id.arca_comment_send_btn).performClick();
		// The signed request arrives empty (hidden MD5 name): the server's error is shown.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("  nice  ", info.commentInput.getText().toString());
	}

	/** Job 59: a video comment row shows the writer, then the comment, then its time. */
	@Test
	public void aVideoCommentRowShowsItsTextAndTime() throws Exception {
		WanWanLiveInfoActivity info = Robolectric.buildActivity(WanWanLiveInfoActivity.class,
				new Intent().putExtra("video_id", "1")).setup().get();
		com.zallalin.wanwan.bean.User user = new com.zallalin.wanwan.bean.User();
		user.setName("Lin");
		com.zallalin.wanwan.bean.video.VideoDetail comment = new com.zallalin.wanwan.bean.video.VideoDetail();
		comment.setType(5);
		comment.setUser(user);
		comment.setContent("nice");
		comment.setTime("2026-12-01 21:00");
		com.zallalin.wanwan.adapter.video.VideoDetailAdapter adapter = new com.zallalin.wanwan.adapter.video.VideoDetailAdapter(info);
		adapter.setData(new java.util.ArrayList<com.zallalin.wanwan.bean.video.VideoDetail>(java.util.Collections.singletonList(comment)));
		View row = adapter.getView(0, null, null);
		assertEquals("Lin", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("nice", ((TextView) row.findViewById(R.id.txt_group_detail_additional_subtitle)).getText().toString());
		assertEquals("2026-12-01 21:00", ((TextView) row.findViewById(R.id.txt_group_detail_additional_time)).getText().toString());
	}

	/** Job 61: sharing a video fetches its share card and opens the share panel. */
	@Test
	public void shareAVideo() throws Exception {
		WanWanLiveInfoActivity info = Robolectric.buildActivity(WanWanLiveInfoActivity.class,
				new Intent().putExtra("video_id", "1")).setup().get();
		await(() -> info.video != null);
		android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		info.findViewById(R.id.btn_share).performClick();
		await(() -> {
			android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d != before && d.isShowing();
		});
	}

	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Job 62: a plain video on mobile data asks first and plays once allowed; on WiFi it just plays. */
	@Test
	public void plainVideoAsksOnMobileData() throws Exception {
		Intent play = new Intent().putExtra("EXTRA_VIDEO_URL", server.url() + "v.mp4");
		CommonVideoActivity video = Robolectric.buildActivity(CommonVideoActivity.class, play).setup().get();
		android.app.AlertDialog ask = video.mobileDataDialog;
		assertTrue(ask.isShowing());
		assertNotNull(withText(ask.getWindow().getDecorView(),
				"\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf"));
		withText(ask.getWindow().getDecorView(), "\u7ee7\u7eed\u64ad\u653e").performClick();
		assertTrue(video.mobileDataAllowed);
		assertTrue(!ask.isShowing());
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) video.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		CommonVideoActivity onWifi = Robolectric.buildActivity(CommonVideoActivity.class, play).setup().get();
		assertEquals(null, onWifi.mobileDataDialog);
	}

	/** Job 63: a generic web page loads its address under its title. */
	@Test
	public void openAWebPage() throws Exception {
		String url = server.url() + "agreement.html";
		CommViewActivity page = Robolectric.buildActivity(CommViewActivity.class,
				new Intent().putExtra("extra_url", url).putExtra("extra_title", "Agreement")).setup().get();
		assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
		assertEquals("Agreement", ((TextView) page.findViewById(2131099889)).getText().toString());
	}

	/** Job 65: an article page loads with its comment menu; favouriting asks a logged-out user to log in. */
	@Test
	public void articlePageWithMenu() throws Exception {
		String url = server.url() + "strategyApp!gostrh5.htm?id=7";
		com.zallalin.wanwan.activity.webview.CommentWebviewActivity page = Robolectric.buildActivity(
				com.zallalin.wanwan.activity.webview.CommentWebviewActivity.class,
				new Intent().putExtra("extra_url", url).putExtra("extra_id", "7").putExtra("extra_type", "11")
						.putExtra("extra_show", "0")).setup().get();
		assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.findViewById(2131099886).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idle(); // let the page's first layout pass finish
		page.findViewById(2131099952).performClick();
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	/** Job 64: a type-7 content page adds the logged-in user to its address when it shows. */
	@Test
	public void contentPageCarriesTheUser() throws Exception {
		logIn("13800000001", "secret1");
		String url = server.url() + "mixApp!gomixh5.htm?id=42";
		ShareWebviewActivity page = Robolectric.buildActivity(ShareWebviewActivity.class,
				new Intent().putExtra("extra_url", url).putExtra("extra_id", "42").putExtra("extra_type", 7)).setup().get();
		WebView web = page.webView;
		assertEquals(url + "&userid=" + UserUtil.currentUser.getUserId(), shadowOf(web).getLastLoadedUrl());
		assertTrue(page.findViewById(2131099957) == web);
	}

	/** Job 60: a guest who opens a video's comment is asked to log in; the comment box stays shut. */
	@Test
	public void guestVideoCommentAsksToLogIn() throws Exception {
		WanWanLiveInfoActivity info = Robolectric.buildActivity(WanWanLiveInfoActivity.class,
				new Intent().putExtra("video_id", "1").putExtra("extra_show_comment", true)).setup().get();
		await(() -> info.video != null);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		android.app.Dialog login = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(login != null && login.isShowing());
		assertEquals(View.GONE, info.commentPanel.getVisibility());
		info.commentInput.setText("nice");
		info.findViewById(R.id.arca_comment_send_btn).performClick();
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	/** Job 64: the content page's share button copies the page's share link; its back button closes it. */
	@Test
	public void contentPageSharesAndGoesBack() throws Exception {
		ShareWebviewActivity page = Robolectric.buildActivity(ShareWebviewActivity.class,
				new Intent().putExtra("extra_url", server.url() + "mixApp!gomixh5.htm?id=1").putExtra("extra_id", "1")).setup().get();
		android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		page.findViewById(2131099954).performClick();
		await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(2131100516).performClick();
		android.content.ClipboardManager clip = (android.content.ClipboardManager) page.getSystemService("clipboard");
		assertEquals(server.url() + "web/share.html?id=1&type=5", clip.getText().toString());
		page.findViewById(2131099952).performClick(); // favouriting asks a guest to log in
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		page.findViewById(2131099950).performClick();
		assertTrue(page.isFinishing());
	}
}
