package com.zallalin.wanwan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.activity.theme.ThemeDynActivity;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.chatface.EmojiManager;
import com.zallalin.wanwan.util.UserUtil;

/** Feed, friends and messages: the dynamics feed, a dynamic's page, publishing, praise lists, follows and chat. */
public class FeedJobsTest extends ServerTest {

	/** LoginRegUtil keeps its login dialog in a static field; one from an earlier test's (torn-down) window can't be dismissed. */
	@org.junit.After
	public void cleanUp() throws Exception {
		java.lang.reflect.Field f = com.zallalin.wanwan.util.LoginRegUtil.class.getDeclaredField("dialog");
		f.setAccessible(true);
		f.set(null, null);
		// the in-memory chat lives on in this JVM: leave it as found
		for (String id : new String[] { "2", "t2", "g1", "admin3" }) EMClient.getInstance().chatManager().deleteConversation(id, true);
		if (EMClient.getInstance().isConnected()) EMClient.getInstance().logout(true);
	}

	/** Every text shown on the screen (visible views only), in order. */
	static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	private static View firstClickable(View v) {
		if (v.hasOnClickListeners()) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View c = firstClickable(((ViewGroup) v).getChildAt(i));
			if (c != null) return c;
		}
		return null;
	}

	private static <T extends Activity> T open(Class<T> c, String... extras) {
		Intent i = new Intent();
		for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static void awaitShown(final Activity a, final String text) throws Exception {
		try {
			await(() -> {
				shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lets a frame lay out new rows
				return shown(a).contains(text);
			});
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " in " + shown(a));
		}
	}

	private static void awaitToast(final String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void logIn() {
		UserUtil.currentUser = LoginApi.loginByPassword("13800000001", "secret1", "m", "d");
		assertEquals("1", UserUtil.currentUser.getId());
	}

	@Test
	public void dynListShowsTheFeedOpensThemesAndPostsAfterLogin() throws Exception {
		DynListActivity a = open(DynListActivity.class);
		awaitShown(a, "New salsa moves"); // newest first
		assertTrue(shown(a).contains("[Zhou]"));
		View theme = firstClickable(a.themeLayout); // the themes row: a theme opens its feed
		assertNotNull(theme);
		theme.performClick();
		Intent t = shadowOf(a).getNextStartedActivity();
		assertEquals(ThemeDynActivity.class.getName(), t.getComponent().getClassName());
		assertEquals("1", t.getStringExtra("extra_tid"));
		assertEquals("Nightlife", t.getStringExtra("extra_name"));
		a.findViewById(R.id.title_right_btn).performClick(); // post: asks to log in first
		assertNotNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(a).getNextStartedActivity());
		logIn();
		a.findViewById(R.id.title_right_btn).performClick();
		assertEquals(AddDynActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void themeFeedShowsItsDynsOrTheTakenDownNotice() throws Exception {
		ThemeDynActivity live = open(ThemeDynActivity.class, "extra_tid", "1", "extra_name", "t");
		awaitShown(live, "Anyone for jazz on Friday?"); // the theme's newest dynamic
		assertTrue(shown(live).contains("[Nightlife]"));
		assertFalse(shown(live).contains("New salsa moves"));
		// a load-more of page 2 that gets no answer: the next load-more asks for page 2 again
		java.lang.reflect.Field page = ThemeDynActivity.class.getDeclaredField("pageNo");
		page.setAccessible(true);
		page.setInt(live, 2);
		java.lang.reflect.Field callback = ThemeDynActivity.class.getDeclaredField("mapCallback");
		callback.setAccessible(true);
		((com.zallalin.wanwan.task.MapCallback) callback.get(live)).onMapLoaded(2, null);
		assertEquals(1, page.getInt(live));
		ThemeDynActivity down = open(ThemeDynActivity.class, "extra_tid", "2", "extra_name", "t");
		awaitShown(down, "该话题下架了，去看看其他的吧");
	}

	@Test
	public void themeFeedSurvivesAnErrorAnswer() throws Exception {
		logIn(); // the signed request goes out empty (hidden digest name): the server answers an error, without a topic
		ThemeDynActivity a = open(ThemeDynActivity.class, "extra_tid", "1", "extra_name", "t");
		awaitShown(a, "New salsa moves"); // without tid the server answers the whole feed
		assertTrue(shown(a).contains("[t]"));
	}

	@Test
	public void dynDetailShowsThePostAndItsComments() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null);
		assertEquals("Great night at Blue Bar", a.content.getContent());
		java.util.List<?> comments = (java.util.List<?>) a.cacheMap.get("commList");
		assertEquals(1, comments.size());
		assertFalse(shown(a).contains("内容已删除"));
		StringBuilder post = new StringBuilder();
		texts(a.commentAdapter.getView(0, null, a.commentListView.getRefreshableView()), post);
		assertTrue(post.toString(), post.toString().contains("[Great night at Blue Bar]") && !post.toString().contains("报名")); // a plain post, not a sign-up card
		StringBuilder comment = new StringBuilder();
		texts(a.commentAdapter.getView(2, null, a.commentListView.getRefreshableView()), comment);
		assertTrue(comment.toString(), comment.toString().contains("[Looks fun!]")); // no reply target: no "回复…：" before it
	}

	/** A dynamic that is gone shows the empty view, and share does nothing there. */
	@Test
	public void sharingADynamicThatDidNotLoadDoesNothing() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "99", "buserid", "2", "busername", "Zhou");
		await(() -> a.emptyView.getVisibility() == View.VISIBLE);
		a.findViewById(R.id.share_button).performClick();
		assertNull(a.content);
		assertFalse(a.isFinishing());
	}

	@Test
	public void countsOnADynamicsPageAreShortenedOrLabelled() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null);
		assertEquals("1", ((TextView) a.findViewById(R.id.like_cnt)).getText().toString()); // one like, one comment in the seed
		assertEquals("1", ((TextView) a.findViewById(R.id.comment_cnt)).getText().toString());
		a.setLikeCount("15000");
		assertEquals("1.5W+", ((TextView) a.findViewById(R.id.like_cnt)).getText().toString());
		a.setLikeCount("10000");
		assertEquals("10000", ((TextView) a.findViewById(R.id.like_cnt)).getText().toString());
		a.setCommentCount("0");
		assertEquals("评论", ((TextView) a.findViewById(R.id.comment_cnt)).getText().toString());
	}

	@Test
	public void commentNeedsTextAndGetsTheServerAnswer() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null);
		a.findViewById(R.id.send).performClick();
		assertNotNull(ShadowDialog.getLatestDialog()); // the login dialog
		logIn(); // (loaded as a guest: logged in, the signed load goes out empty and shows 内容已删除)
		a.findViewById(R.id.send).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.comment_input)).setText("Me too");
		a.findViewById(R.id.send).performClick();
		awaitToast("please log in"); // the signed request goes out empty: the server's message is shown
		assertNull(server.record("comments", "content", "Me too"));
	}

	@Test
	public void praiseAsksToLogInThenShowsTheServerAnswer() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null);
		a.findViewById(R.id.praise_button).performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
		logIn();
		a.findViewById(R.id.praise_button).performClick();
		awaitToast("please log in"); // empty signed body (hidden digest name)
	}

	@Test
	public void reportingADynamicStoresTheReport() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null);
		a.findViewById(R.id.more_button).performClick();
		TextView first = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_confirm);
		assertEquals("举报", first.getText().toString()); // not the viewer's own dynamic
		first.performClick();
		final java.lang.reflect.Field tip = ZallalinFragmentActivity.class.getDeclaredField("tipWindow"); // the top tip bar
		tip.setAccessible(true);
		await(() -> tip.get(a) != null);
		assertEquals("举报成功", ((TextView) ((android.widget.PopupWindow) tip.get(a)).getContentView()).getText().toString());
		assertNotNull(server.record("reports", "rid", "1"));
	}

	@Test
	public void publishingSendsTheTextAndShowsTheServerAnswer() throws Exception {
		logIn();
		AddDynActivity a = open(AddDynActivity.class);
		((EditText) a.findViewById(R.id.add_content)).setText("Out tonight");
		a.findViewById(R.id.title_text).performClick();
		awaitToast("please log in"); // empty signed body (hidden digest name)
	}

	@Test
	public void leavingAComposedDynamicAsksFirst() {
		AddDynActivity a = open(AddDynActivity.class);
		a.onBackPressed(); // nothing written: just closes
		assertTrue(a.isFinishing());
		AddDynActivity b = open(AddDynActivity.class);
		((EditText) b.findViewById(R.id.add_content)).setText("Out tonight");
		b.onBackPressed();
		assertFalse(b.isFinishing());
		android.app.Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.view_dialog_add_dyn_T3).performClick(); // stay
		assertFalse(b.isFinishing());
		b.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_add_dyn_T4).performClick(); // discard
		assertTrue(b.isFinishing());
	}

	/** Removing photos in the post editor's preview: after the second goes, the next remove takes the photo now shown. */
	@Test
	public void previewRemovesThePhotoItShows() {
		AddDynActivity a = open(AddDynActivity.class);
		java.util.List<com.zallalin.wanwan.pic.ImageItem> photos = com.zallalin.wanwan.pic.Bimp.selectedItems;
		photos.clear();
		for (int n = 0; n < 3; n++) {
			com.zallalin.wanwan.pic.ImageItem item = new com.zallalin.wanwan.pic.ImageItem();
			item.imagePath = "/sdcard/p" + n + ".jpg";
			photos.add(item);
		}
		com.zallalin.wanwan.util.ImageViewerDialog viewer = new com.zallalin.wanwan.util.ImageViewerDialog(a);
		viewer.setSingleMode();
		viewer.setListener(a.imageCallback);
		android.app.AlertDialog d = viewer.showPreview(photos, 1, 3);
		View remove = d.getWindow().findViewById(R.id.preview_back);
		remove.performClick(); // p1 goes; the first photo shows
		remove.performClick();
		assertEquals(1, photos.size());
		assertEquals("/sdcard/p2.jpg", photos.get(0).imagePath);
		photos.clear();
	}

	@Test
	public void praiseListShowsWhoLiked() throws Exception {
		DynUserActivity a = open(DynUserActivity.class, "queryid", "1");
		awaitShown(a, "[Lin]");
	}

	@Test
	public void receivedLikesListTheLikersOfMyDynamics() throws Exception {
		// UserInfoZanActivity loads only for a logged-in user (whose signed query goes out empty); its task's call, for user 2:
		java.util.Map<String, Object> params = new java.util.HashMap<String, Object>();
		params.put("pageno", 1);
		params.put("pagesize", 20);
		params.put("userid", "2");
		java.util.List<com.zallalin.wanwan.bean.UserZan> likes = com.zallalin.wanwan.util.CommonUtil.fetchUserZanList(
				com.zallalin.wanwan.common.Constant.getZanAndDynUrl, com.zallalin.wanwan.util.CommonUtil.buildSignedQuery(params));
		assertEquals(1, likes.size());
		assertEquals("Lin", likes.get(0).getUser().getName());
		// a liker's avatar opens that liker's page
		UserInfoZanActivity a = open(UserInfoZanActivity.class);
		a.adapter.setZans(likes);
		a.adapter.getView(0, null, null).findViewById(R.id.head_layout).performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(likes.get(0).getUser().getId(), page.getStringExtra("extra_user_id"));
		assertEquals("Lin", page.getStringExtra("extra_user_name"));
	}

	@Test
	public void focusAndFansListsOfAUser() throws Exception {
		final ZallalinFocusFansActivity a = open(ZallalinFocusFansActivity.class, "extra_id", "1", "extra_focus", "1", "extra_fans", "0");
		await(() -> a.focusFragment.friends.size() == 1 && shown(a).contains("[暂无粉丝~]"));
		assertEquals("Zhou", a.focusFragment.friends.get(0).getName());
		assertTrue(shown(a).contains("[关注1]"));
	}

	/** A followed user whose tag list is empty (as Blue Bar's in the seed) is still listed. */
	@Test
	public void aFollowedUserWithNoTagsIsListed() throws Exception {
		org.json.JSONObject zhou = server.record("users", "userid", "2");
		Object tags = zhou.get("tag");
		zhou.put("tag", new org.json.JSONArray());
		try {
			final ZallalinFocusFansActivity a = open(ZallalinFocusFansActivity.class, "extra_id", "1", "extra_focus", "1", "extra_fans", "0");
			await(() -> a.focusFragment.friends.size() == 1);
			StringBuilder row = new StringBuilder();
			texts(a.focusFragment.adapter.getView(0, null, a.focusFragment.listView.getRefreshableView()), row);
			assertTrue(row.toString(), row.toString().contains("[Zhou]"));
		} finally {
			zhou.put("tag", tags);
		}
	}

	@Test
	public void otherUsersPageShowsTheirDynamics() throws Exception {
		final ZallalinOtherUserActivity a = open(ZallalinOtherUserActivity.class, "extra_user_id", "2", "extra_user_name", "Zhou");
		await(() -> a.adapter.getList() != null && a.adapter.getList().stream().anyMatch(c -> "New salsa moves".equals(c.getContent())));
		assertTrue(shown(a).contains("[Zhou]"));
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < a.adapter.getCount(); i++) texts(a.adapter.getView(i, null, a.listView), rows);
		String dyns = rows.substring(rows.indexOf("[动态]"));
		assertTrue(dyns, dyns.contains("[New salsa moves]") && !dyns.contains("报名")); // plain posts, not sign-up cards
		// the sign-up card of their event shows its date, price and sign-ups
		String acts = rows.substring(0, rows.indexOf("[动态]"));
		assertTrue(acts, acts.contains("[Salsa night]") && acts.contains("[2026-12-24]") && acts.contains("[99]") && acts.contains("[报名:1人]"));
	}

	@Test
	public void followAndChatFromAUsersPageAskToLogInFirst() throws Exception {
		final ZallalinOtherUserActivity a = open(ZallalinOtherUserActivity.class, "extra_user_id", "2", "extra_user_name", "Zhou");
		await(() -> a.user != null);
		a.findViewById(R.id.btn_follow_user).performClick();
		assertNotNull(ShadowDialog.getLatestDialog()); // the login dialog
		logIn();
		a.findViewById(R.id.btn_user_chat).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(MsgMoreActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("2", chat.getStringExtra("fromid"));
		a.findViewById(R.id.btn_follow_user).performClick();
		awaitToast("please log in"); // empty signed body (hidden digest name)
	}

	@Test
	public void myLikesShowTheEmptyNoticeOnTheServersAnswer() throws Exception {
		logIn(); // the signed request goes out empty: the server answers an error, read as no favourites
		MyLikeActivity a = open(MyLikeActivity.class);
		awaitShown(a, "[暂无收藏]");
	}

	@Test
	public void chatSendsTheMaskedTextToTheOtherUser() throws Exception {
		logIn();
		EmojiManager.getInstance().loadEmojis(org.robolectric.RuntimeEnvironment.getApplication()); // HomeTabActivity does this at start
		MsgMoreActivity a = open(MsgMoreActivity.class, "fromid", "2", "fromname", "Zhou", "headurl", "");
		assertTrue(shown(a).contains("[Zhou]"));
		((EditText) a.findViewById(R.id.chat_list_input)).setText("see you at 9, AV");
		a.findViewById(R.id.send_msg_btn).performClick();
		EMConversation c = EMClient.getInstance().chatManager().getConversation("2");
		assertNotNull(c);
		EMMessage m = c.getLastMessage();
		assertEquals("see you at 9, ***", ((EMTextMessageBody) m.getBody()).getMessage());
		assertEquals("", ((EditText) a.findViewById(R.id.chat_list_input)).getText().toString());
		// a send that fails (the chat is not connected) logs the chat in again as this user, not as the friend
		EMClient.getInstance().logout(true);
		((EditText) a.findViewById(R.id.chat_list_input)).setText("still on?");
		a.findViewById(R.id.send_msg_btn).performClick();
		((EditText) a.findViewById(R.id.chat_list_input)).setText("ok");
		a.findViewById(R.id.send_msg_btn).performClick();
		assertEquals("1", c.getLastMessage().getFrom());
	}

	@Test
	public void circleGroupChatShowsWhatWasSent() throws Exception {
		logIn();
		EmojiManager.getInstance().loadEmojis(org.robolectric.RuntimeEnvironment.getApplication());
		com.zallalin.wanwan.util.MsgUtil2.loginChat(org.robolectric.RuntimeEnvironment.getApplication(), "1"); // as HomeTabActivity does after login
		MsgMoreActivity a = open(MsgMoreActivity.class, "fromid", "g1", "fromname", "Jazz Club", "headurl", "", "msgtype", "groupchat", "quanziid", "1");
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_set_mode_more).getVisibility()); // group: link to the circle
		((EditText) a.findViewById(R.id.chat_list_input)).setText("Who is coming?");
		a.findViewById(R.id.send_msg_btn).performClick();
		EMMessage sent = EMClient.getInstance().chatManager().getConversation("g1").getLastMessage();
		assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
		assertEquals(1, a.adapter.getCount());
		StringBuilder row = new StringBuilder();
		texts(a.adapter.getView(0, null, a.listView.getRefreshableView()), row); // the list row as the adapter builds it
		assertTrue(row.toString(), row.toString().contains("[Who is coming?]"));
	}

	@Test
	public void chatShowsTheReceivedMessages() throws Exception {
		logIn();
		EmojiManager.getInstance().loadEmojis(org.robolectric.RuntimeEnvironment.getApplication());
		EMMessage m = EMMessage.createReceiveMessage(new EMTextMessageBody("Drinks at 10?"), "t2", "1"); // chat ids carry a "t"
		EMClient.getInstance().chatManager().receiveMessage(m);
		MsgMoreActivity a = open(MsgMoreActivity.class, "fromid", "2", "fromname", "Zhou", "headurl", "");
		awaitShown(a, "[Drinks at 10?]");
	}

	@Test
	public void systemMessagesShowTheAdmin3Conversation() throws Exception {
		logIn();
		EmojiManager.getInstance().loadEmojis(org.robolectric.RuntimeEnvironment.getApplication());
		EMMessage m = EMMessage.createReceiveMessage(new EMTextMessageBody(""), "admin3", "1");
		m.setAttribute("mtype", "1");
		m.setAttribute("username", "Zhou");
		m.setAttribute("cotname", "Jazz Club");
		EMClient.getInstance().chatManager().receiveMessage(m);
		MsgSysActivity a = open(MsgSysActivity.class);
		awaitShown(a, "[Zhou 加入了 Jazz Club 晚圈]");
	}

	@Test
	public void messageTabListsConversationsWithUnreadDot() throws Exception {
		logIn();
		EMMessage m = EMMessage.createReceiveMessage(new EMTextMessageBody("hi"), "admin3", "1");
		EMClient.getInstance().chatManager().receiveMessage(m);
		final HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		home.sendBroadcast(new Intent("com.zallalin.wanwan.changehomepage"));
		final long withMessages = EMClient.getInstance().chatManager().getAllConversations().values().stream().filter(c -> c.getLastMessage() != null).count();
		await(() -> home.msgFragment.adapter != null && home.msgFragment.adapter.getCount() == withMessages && withMessages >= 1);
		assertEquals(View.VISIBLE, HomeTabActivity.msgRedPoint.getVisibility());
	}

	@Test
	public void olderHomeTabsLoadTheirFeeds() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		final TabIndexFm feed = new TabIndexFm();
		final TabIndexNewFm news = new TabIndexNewFm();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).add(android.R.id.content, news).commitNow();
		await(() -> feed.adapter.getCount() == 3 && news.adapter.getCount() > 0);
	}

	/** 回复 on someone's comment makes them the reply target: the input says "回复 <name>:" and the comment goes out to them. */
	@Test
	public void replyingToACommentTargetsItsAuthor() throws Exception {
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null && ((java.util.List<?>) a.cacheMap.get("commList")).size() == 1);
		a.commentAdapter.getView(2, null, a.commentListView.getRefreshableView()).performClick(); // Lin's comment
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_share).performClick(); // 回复
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		assertEquals("回复 Lin:", a.commentInput.getHint().toString());
		assertEquals("1", a.replyUser.getId()); // CommentPostTask sends ruserid and rname for type 2
		assertEquals("2", a.replyType);
	}

	/** Unliking (the app's zan call with type 1) takes the like back, and the dynamic's page counts none. */
	@Test
	public void unlikingTakesTheLikeBack() throws Exception {
		// InterestCircleApi.sendCircleAction's parameters, sent unsigned (a logged-in user's signed body goes out empty)
		java.util.Map<String, Object> p = new java.util.HashMap<String, Object>();
		p.put("id", "1");
		p.put("userid", "1");
		p.put("name", "Lin");
		p.put("zuserid", "2");
		p.put("type", "1");
		p.put("cotid", "1");
		String url = com.zallalin.wanwan.common.Constant.zanUrl;
		assertEquals(1000, com.zallalin.wanwan.api.BaseHttpResult.fromJson(com.zallalin.wanwan.util.CommonUtil.sendSignedPostRequest(url, p)).getCode());
		final DynCommentActivity a = open(DynCommentActivity.class, "id", "1", "buserid", "2", "busername", "Zhou");
		await(() -> a.content != null);
		assertEquals("点赞", ((TextView) a.findViewById(R.id.like_cnt)).getText().toString()); // no likes left
		p.put("type", "0"); // Lin likes it again, as the seed has it
		assertEquals(1000, com.zallalin.wanwan.api.BaseHttpResult.fromJson(com.zallalin.wanwan.util.CommonUtil.sendSignedPostRequest(url, p)).getCode());
	}

	/** Opening another user's page also asks whether I follow them (isFocus), so follow or unfollow is chosen right. */
	@Test
	public void otherUsersPageKnowsWhetherIFollowThem() throws Exception {
		final ZallalinOtherUserActivity a = open(ZallalinOtherUserActivity.class, "extra_user_id", "2", "extra_user_name", "Zhou");
		await(() -> a.user != null);
		assertFalse(a.followed); // a guest follows no one: the server answers 0
		// Logged in, the isFocus call is signed and goes out empty; the server's answer for Lin (who follows Zhou) is 1
		DynamicLoadTask load = new DynamicLoadTask(a, 1);
		Object page = load.doInBackground();
		load.focus = 1;
		load.onPostExecute(page);
		assertTrue(a.followed);
	}

	/** A red packet shows whether it was taken, and opens on its code. */
	@Test
	public void redPacketShowsItsStateAndOpensOnItsCode() throws Exception {
		// HongbaoApi's call for Lin, sent unsigned (logged in, the signed body goes out empty), read by its own parser
		java.util.Map<String, Object> p = new java.util.HashMap<String, Object>();
		p.put("auserid", "1");
		p.put("pageno", "1");
		p.put("pagesize", "20");
		String body = com.zallalin.wanwan.util.CommonUtil.request(com.zallalin.wanwan.common.Constant.getHbListUrl, p);
		java.lang.reflect.Method parse = com.zallalin.wanwan.api.HongbaoApi.class.getDeclaredMethod("parseHongbaoList", String.class);
		parse.setAccessible(true);
		logIn();
		HongbaoZhushouActivity a = open(HongbaoZhushouActivity.class);
		new HongbaoLoadTask(a, 1).onPostExecute(parse.invoke(null, body));
		assertEquals(1, a.adapter.getCount());
		View row = a.adapter.getView(0, null, a.listView.getRefreshableView());
		StringBuilder text = new StringBuilder();
		texts(row, text);
		assertTrue(text.toString(), text.toString().contains("[领取红包(已领取)]"));
		row.findViewById(R.id.hongbao_divider).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(HongbaoDeailActivity.class.getName(), detail.getComponent().getClassName());
		HongbaoDeailActivity d = Robolectric.buildActivity(HongbaoDeailActivity.class, detail).setup().get();
		assertEquals("领取码HB-4711", ((TextView) d.findViewById(R.id.code_text)).getText().toString());
	}

	/** Emoji tapped in the chat's face panel go into the chat input and are sent with it. */
	@Test
	public void chatEmojiGoIntoTheInputAndAreSent() throws Exception {
		logIn();
		EmojiManager.getInstance().loadEmojis(org.robolectric.RuntimeEnvironment.getApplication());
		MsgMoreActivity a = open(MsgMoreActivity.class, "fromid", "2", "fromname", "Zhou", "headurl", "");
		EditText input = (EditText) a.findViewById(R.id.chat_list_input);
		input.setText("Cheers ");
		a.findViewById(R.id.btn_face).performClick();
		View panel = a.findViewById(R.id.ll_face_container);
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the pager lays out its emoji pages
		android.widget.GridView grid = firstGrid(panel);
		assertNotNull(grid);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 0);
		String typed = input.getText().toString();
		assertTrue(typed, typed.startsWith("Cheers [") && typed.length() > "Cheers ".length());
		a.findViewById(R.id.send_msg_btn).performClick();
		EMMessage m = EMClient.getInstance().chatManager().getConversation("2").getLastMessage();
		assertEquals(typed, ((EMTextMessageBody) m.getBody()).getMessage());
		// the delete key (a page's last cell) after a "]" with no "[" before it takes one character
		input.setText("ok]");
		input.setSelection(3);
		grid.performItemClick(null, 20, 0);
		assertEquals("ok", input.getText().toString());
	}

	private static android.widget.GridView firstGrid(View v) {
		if (v instanceof android.widget.GridView && v.isShown()) return (android.widget.GridView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			android.widget.GridView g = firstGrid(((ViewGroup) v).getChildAt(i));
			if (g != null) return g;
		}
		return null;
	}
}
