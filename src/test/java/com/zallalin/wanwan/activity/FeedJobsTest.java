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

	/** Every text shown on the screen (visible views only), in order. */
	static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	private static <T extends Activity> T open(Class<T> c, String... extras) {
		Intent i = new Intent();
		for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static void awaitShown(final Activity a, final String text) throws Exception {
		try {
			await(() -> shown(a).contains(text));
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
	public void dynListShowsTheFeed() throws Exception {
		DynListActivity a = open(DynListActivity.class);
		awaitShown(a, "New salsa moves"); // newest first
		assertTrue(shown(a).contains("[Zhou]"));
	}

	@Test
	public void themeFeedShowsItsDynsOrTheTakenDownNotice() throws Exception {
		ThemeDynActivity live = open(ThemeDynActivity.class, "extra_tid", "1", "extra_name", "t");
		awaitShown(live, "Anyone for jazz on Friday?"); // the theme's newest dynamic
		assertTrue(shown(live).contains("[Nightlife]"));
		assertFalse(shown(live).contains("New salsa moves"));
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
	public void publishingSendsTheTextAndShowsTheServerAnswer() throws Exception {
		logIn();
		AddDynActivity a = open(AddDynActivity.class);
		((EditText) a.findViewById(R.id.add_content)).setText("Out tonight");
		a.findViewById(R.id.title_text).performClick();
		awaitToast("please log in"); // empty signed body (hidden digest name)
	}

	@Test
	public void praiseListShowsWhoLiked() throws Exception {
		DynUserActivity a = open(DynUserActivity.class, "queryid", "1");
		awaitShown(a, "[Lin]");
	}

	@Test
	public void focusAndFansListsOfAUser() throws Exception {
		final ZallalinFocusFansActivity a = open(ZallalinFocusFansActivity.class, "extra_id", "1", "extra_focus", "1", "extra_fans", "0");
		await(() -> a.focusFragment.friends.size() == 1 && shown(a).contains("[暂无粉丝~]"));
		assertEquals("Zhou", a.focusFragment.friends.get(0).getName());
		assertTrue(shown(a).contains("[关注1]"));
	}

	@Test
	public void otherUsersPageShowsTheirDynamics() throws Exception {
		final ZallalinOtherUserActivity a = open(ZallalinOtherUserActivity.class, "extra_user_id", "2", "extra_user_name", "Zhou");
		await(() -> a.adapter.getList() != null && a.adapter.getList().stream().anyMatch(c -> "New salsa moves".equals(c.getContent())));
		assertTrue(shown(a).contains("[Zhou]"));
	}

	@Test
	public void chatSendsTheMaskedTextToTheOtherUser() throws Exception {
		logIn();
		EmojiManager.getInstance().loadEmojis(org.robolectric.RuntimeEnvironment.getApplication()); // HomeTabActivity does this at start
		MsgMoreActivity a = open(MsgMoreActivity.class, "fromid", "2", "fromname", "Zhou", "headurl", "");
		assertTrue(shown(a).contains("[Zhou]"));
		((EditText) a.findViewById(R.id.input_edit)).setText("see you at 9, AV");
		a.findViewById(R.id.send_msg_btn).performClick();
		EMConversation c = EMClient.getInstance().chatManager().getConversation("2");
		assertNotNull(c);
		EMMessage m = c.getLastMessage();
		assertEquals("see you at 9, ***", ((EMTextMessageBody) m.getBody()).getMessage());
		assertEquals("", ((EditText) a.findViewById(R.id.input_edit)).getText().toString());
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
		try { await(() -> home.msgFragment.adapter != null && home.msgFragment.adapter.getCount() >= 1); } catch (AssertionError e) {
			throw new AssertionError("adapter " + home.msgFragment.adapter + " " + (home.msgFragment.adapter == null ? -1 : home.msgFragment.adapter.getCount()) + " convs " + EMClient.getInstance().chatManager().getAllConversations() + " user " + UserUtil.currentUser + " added " + home.msgFragment.isAdded());
		}
		assertEquals(View.VISIBLE, HomeTabActivity.msgRedPoint.getVisibility());
	}
}
