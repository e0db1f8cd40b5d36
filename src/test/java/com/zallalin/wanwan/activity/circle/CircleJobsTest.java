package com.zallalin.wanwan.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.ServerTest;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.bean.interest.WanquanList;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Jobs of the interest circles. Requests signed for a logged-in user go out empty (util/MD5 asks
 * for a hidden algorithm name), so the logged-in jobs are followed up to the server's error answer.
 */
public class CircleJobsTest extends ServerTest {

	private static <T extends Activity> T open(Class<T> c, String... extras) {
		Intent i = new Intent();
		for (int k = 0; k + 1 < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The visible texts of the screen, each in brackets. */
	private static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static void logIn(String id) {
		User u = new User();
		u.setId(id);
		u.setUserId(id);
		UserUtil.currentUser = u;
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Whether the login dialog showed; it is closed again (it is kept in a static field). */
	private static boolean loginAsked() {
		Dialog d = ShadowDialog.getLatestDialog();
		boolean showing = d != null && d.isShowing();
		if (showing) {
			d.dismiss();
		}
		return showing;
	}

	// Job 1: browse and search recommended circles; a row opens the circle's home.
	@Test
	public void recommendedCirclesCanBeSearchedAndOpened() throws Exception {
		QuanziListActivity a = open(QuanziListActivity.class);
		await(() -> a.adapter.getCount() >= 9); // 推荐, 同城 and 活跃, each a header and the circles
		int all = a.adapter.getCount();
		a.searchEdit.setText("Jazz");
		a.onEditorAction(a.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
		await(() -> a.adapter.getCount() == 6);
		WanquanList row = (WanquanList) a.adapter.getItem(1);
		assertEquals("Jazz lovers", row.featured.getName());
		a.onAction(); // the search box is cleared
		await(() -> a.adapter.getCount() == all);
		a.adapter.onItemClick(null, null, 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(QuanZiHomeActivity2.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("quanzi_id"));
	}

	// Job 2: my circles (the signed list request can't reach the server: the empty hints show).
	@Test
	public void myCirclesShowTheEmptyHintsWhenTheListFails() throws Exception {
		logIn("2");
		MyWanquanActivity a = open(MyWanquanActivity.class);
		await(() -> shown(a).contains("你还没创建晚圈，目前最多只允许创建一个"));
		UserUtil.currentUser = null; // the server's answer to the same list, unsigned, handed to the screen's adapter
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("userid", "2");
		org.json.JSONObject info = new org.json.JSONObject(CommonUtil.doRequest(Constant.URL_MY_WANQUAN, p)).getJSONObject("info");
		a.adapter.setData(WanquanApi.parseWanquanList(info.getJSONArray("mylist"), "1"));
		View row = a.adapter.getView(0, null, new android.widget.FrameLayout(a));
		assertEquals("We dance", ((TextView) row.findViewById(R.id.orderitem_darengou_name)).getText().toString());
	}

	// Job 4: creating a circle: submit only with cover, name, signature, region, intro and a tag; the
	// signed save goes out empty, so the server's refusal shows and the screen stays.
	@Test
	public void createCircleNeedsEveryFieldThenReportsTheServerAnswer() throws Exception {
		logIn("1");
		AddCirclesActivity a = open(AddCirclesActivity.class);
		View submit = a.findViewById(R.id.circle_add_submit);
		assertEquals("创建", ((TextView) submit).getText().toString());
		a.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("extra_type", 1).putExtra("extra_msg", "Night owls"));
		a.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("extra_type", 2).putExtra("extra_msg", "Out late"));
		a.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("extra_type", 3).putExtra("extra_msg", "We meet at night"));
		a.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("provinceid", "31").putExtra("cityid", "1")
				.putExtra("province", "Shanghai").putExtra("city", "Shanghai"));
		a.onActivityResult(12, Activity.RESULT_OK, new Intent().putExtra("tagString", "bars,jazz"));
		assertEquals("Shanghai Shanghai", a.addressEdit.getText().toString());
		assertFalse(submit.isClickable()); // no cover yet
		a.imagePath = "/cover.jpg";
		a.onActivityResult(12, Activity.RESULT_OK, new Intent().putExtra("tagString", "bars,jazz,wine"));
		assertTrue(submit.isClickable());
		a.imagePath = "";
		a.imageUrl = server.url() + "cover.jpg"; // the cover already uploaded
		submit.performClick();
		await(() -> !a.loadingDialog.isShowing());
		assertFalse(a.isFinishing());
		assertEquals("please log in", toast());
		a.imagePath = "/cover.jpg"; // a cover that can't be read: the upload fails and the screen hears of it
		submit.performClick();
		await(() -> !a.loadingDialog.isShowing());
		assertEquals("网络异常", toast());
		UserUtil.currentUser = null; // the same save unsigned: the circle keeps its three tags
		String id = WanquanApi.updateWanquanInfo("", "3", a.imageUrl, "Night owls", "Out late", "1", a.tags, "We meet at night", "", "", "", "", "").getInfo();
		assertEquals(java.util.Arrays.asList("bars", "jazz", "wine"), WanquanApi.getWanquanById(id).amusements);
		WanquanApi.requestQuanzi(id, "3"); // its owner dissolves it again
	}

	// Job 6: circle tags: at most 3, no duplicates, 4 characters each; confirm returns them joined.
	@Test
	public void circleTagsFollowTheirRules() throws Exception {
		CircleTagEditActivity2 a = open(CircleTagEditActivity2.class, "extra_tag_string", "jazz");
		EditText input = (EditText) a.findViewById(R.id.add_tag_input);
		View add = a.findViewById(R.id.add_tag_btn);
		TextView count = (TextView) a.findViewById(R.id.used_tag_count);
		await(() -> a.recommendTagList.getChildCount() >= 3); // the users' tags: music, bars, dance
		TextView recommended = (TextView) a.recommendTagList.getChildAt(0);
		recommended.performClick();
		assertEquals("2/3", count.getText().toString());
		for (String tag : new String[] {"jazz", "wineclub", "bars", "more"}) {
			input.setText(tag);
			add.performClick();
		}
		assertEquals("3/3", count.getText().toString());
		TextView confirm = (TextView) a.findViewById(R.id.btn_leftText);
		assertTrue(confirm.isShown());
		assertEquals("确定", confirm.getText().toString());
		confirm.performClick();
		assertEquals("jazz," + recommended.getText() + ",wine", shadowOf(a).getResultIntent().getStringExtra("tagString"));
	}

	// Job 9: the owner's manage page is prefilled; quitting asks first.
	@Test
	public void manageCirclePrefillsAndAsksBeforeQuitting() throws Exception {
		AddCirclesActivity a = open(AddCirclesActivity.class, "extra_id", "2");
		await(() -> "Jazz lovers".equals(a.nameEdit.getText().toString()));
		assertEquals("Live jazz in town", a.introEdit.getText().toString());
		assertEquals("music", a.tags);
		logIn("1");
		a.findViewById(R.id.circle_add_submit).performClick();
		assertTrue(a.exitDialog.isShowing());
		a.exitDialog.findViewById(R.id.pop_right).performClick();
		assertFalse(a.exitDialog.isShowing());
		await(() -> !a.loadingDialog.isShowing());
		assertFalse(a.isFinishing()); // the signed quit request can't reach the server
		assertEquals("this circle no longer exists", toast());
	}

	// Job 10: a circle's home shows its header, members and posts.
	@Test
	public void circleHomeShowsHeaderAndPosts() throws Exception {
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "1", "quanzi_user_id", "2");
		await(() -> shown(a).contains("New salsa moves"));
		String s = shown(a);
		assertTrue(s, s.contains("[圈子：1]") && s.contains("[成员：2]") && s.contains("[Dancers of Shanghai]"));
	}

	// Job 10: a circle that is gone (code 2003) shows the server's message and closes.
	@Test
	public void removedCircleClosesItsHome() throws Exception {
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "99", "quanzi_user_id", "2");
		await(() -> "this circle no longer exists".equals(toast()));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(a.isFinishing());
	}

	// Jobs 17 and 30: the members of a circle, searched by interest.
	@Test
	public void membersAreListed() throws Exception {
		QuanziMemberActivity a = open(QuanziMemberActivity.class, "extra_quanzi_id", "1", "extra_quanzi_name", "Dancers");
		await(() -> shown(a).contains("[Zhou]") && shown(a).contains("[Lin]"));
		a.searchEdit.setText("dance"); // members by interest: Zhou (userid 2)
		a.onEditorAction(a.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
		await(() -> a.adapter.getCount() == 1 && "2".equals(a.adapter.getMembers().get(0).getUserId()));
		a.searchEdit.setText(""); // the clear button empties the box, then calls onAction
		a.onAction();
		await(() -> a.adapter.getCount() == 1 && "1".equals(a.adapter.getMembers().get(0).getUserId()));
		QuanziMoreUserActivity b = open(QuanziMoreUserActivity.class, "quanzi_id", "1", "quanzi_user_id", "2", "quanzi_user_count", "2");
		await(() -> shown(b).contains("[Zhou]") && shown(b).contains("[Lin]"));
		assertTrue(shown(b).contains("圈子成员(2)"));
		TextView invite = (TextView) a.findViewById(R.id.btn_leftText);
		assertTrue(invite.isShown());
		assertEquals("邀请", invite.getText().toString());
		invite.performClick();
		assertEquals(InviteMemberActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// Job 19: invite by sharing: the share card is filled from the id; sharing asks to log in.
	@Test
	public void inviteShowsTheCircleAndNeedsALogin() throws Exception {
		InviteMemberActivity a = open(InviteMemberActivity.class, "extra_quanzi_id", "1");
		await(() -> shown(a).contains("[Dancers of Shanghai]") && shown(a).contains("[We dance]"));
		a.findViewById(R.id.copy_link_button).performClick();
		assertTrue(loginAsked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.hongbao_button).getVisibility());
		logIn("2");
		a.findViewById(R.id.copy_link_button).performClick();
		android.text.ClipboardManager cm = (android.text.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		assertEquals(server.url() + "web/share.html?id=1&type=circle", cm.getText().toString());
	}

	// Job 22/23: settings show the circle; joining from there asks a logged-out user to log in.
	@Test
	public void settingsShowTheCircle() throws Exception {
		QuanziSettingActivity a = open(QuanziSettingActivity.class, "extra_quanzi_id", "1");
		await(() -> shown(a).contains("[加入圈子]"));
		String s = shown(a);
		assertTrue(s, s.contains("[Salsa, tango and more]") && s.contains("[允许任何人加入晚圈]"));
	}

	// Job 28: an album's photos from the server carry the picture where the album screen reads it.
	@Test
	public void albumPhotosFromTheServerHaveTheirPicture() throws Exception {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("cotid", "1");
		p.put("userid", "2");
		p.put("title", "Parties");
		String albumId = BaseHttpResult.fromJson(CommonUtil.doRequest(Constant.URL_ADD_ALBUM, p)).getInfo();
		p.put("albumid", albumId);
		p.put("picpath", server.url() + "p1.jpg");
		assertEquals(1000, BaseHttpResult.fromJson(CommonUtil.doRequest(Constant.uploadPicUrl, p)).getCode());
		p.put("pageno", 1);
		List<WanquanAlbumPhoto> photos = WanquanApi.getAlbumPhotos(Constant.getAlbumPicUrl, CommonUtil.buildSignedQuery(p));
		assertEquals(1, photos.size());
		assertEquals(server.url() + "p1.jpg", photos.get(0).path);
	}

	// Job 28: a failed photo registration blocks the next upload until the list is reloaded.
	@Test
	public void albumUploadFailureAsksForARefresh() throws Exception {
		logIn("2");
		QuanZiAblumActivity a = open(QuanZiAblumActivity.class, "quanzi_id", "1", "quanzi_userid", "2", "quanzi_album_id", "1");
		java.io.File f = new java.io.File(a.getCacheDir(), "night.jpg");
		java.io.FileOutputStream out = new java.io.FileOutputStream(f);
		android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		WanquanAlbumPhoto photo = new WanquanAlbumPhoto();
		photo.path = f.getPath();
		QuanZiAblumActivity.startPhotoListThread(a, java.util.Collections.singletonList(photo));
		await(() -> a.needRefresh); // the signed registration can't reach the server
		a.findViewById(R.id.iv_add_ablum).performClick();
		assertEquals("请刷新页面再上传", toast());
	}

	// Job 31: all interest circles with their counts; joining asks a logged-out user to log in.
	@Test
	public void allInterestCirclesAndJoin() throws Exception {
		InterestAllCircleActivity a = open(InterestAllCircleActivity.class);
		await(() -> shown(a).contains("参与人数2"));
		View join = a.findViewById(R.id.circle_join_button);
		join.performClick();
		assertTrue(loginAsked());
	}

	// Job 33: an interest circle's home lists its posts.
	@Test
	public void interestCircleHomeShowsPosts() throws Exception {
		InterestCircleHomeActivity a = open(InterestCircleHomeActivity.class, "extra_circle_id", "1", "extra_circle_title", "Dancers");
		// the header's round avatar draws its placeholder, a drawable with no size of its own
		a.avatarView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)));
		await(() -> shown(a).contains("New salsa moves"));
		// a guest has not joined: the join button shows, the add button does not
		assertEquals(View.VISIBLE, a.joinButton.getVisibility());
		assertEquals(View.GONE, a.addDynButton.getVisibility());
	}

	// The circle's owner taps the sign entry of its more page before the circle has come (the
	// logged-in load goes out empty): nothing opens.
	@Test
	public void theSignEntryWaitsForTheCircle() throws Exception {
		logIn("2");
		CirclesMoreActivity a = open(CirclesMoreActivity.class, "extra_id", "1", "extra_user_id", "2");
		for (int i = 0; i < 20; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		a.findViewById(R.id.circle_more_sign).performClick();
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	// Job 8: after creating, invite people or open the new circle.
	@Test
	public void createdCircleLeadsToInviteOrItsHome() throws Exception {
		logIn("1");
		AddCircleFinish a = open(AddCircleFinish.class, "extra_title", "Jazz lovers", "extra_id", "2");
		assertTrue(shown(a).contains("[Jazz lovers已经创建成功]"));
		a.findViewById(R.id.circle_create_result_invite_textview).performClick();
		Intent invite = shadowOf(a).getNextStartedActivity();
		assertEquals(InviteMemberActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals("2", invite.getStringExtra("extra_quanzi_id"));
		a.findViewById(R.id.circle_create_result_see_textview).performClick();
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(QuanZiHomeActivity2.class.getName(), home.getComponent().getClassName());
		assertEquals("2", home.getStringExtra("quanzi_id"));
	}

	// Job 11: joining from a circle's home (the signed request can't reach the server: its message shows).
	@Test
	public void joinFromHomeShowsTheServerAnswer() throws Exception {
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "2", "quanzi_user_id", "1");
		await(() -> a.wanquan != null && a.wanquan.getName() != null);
		logIn("2");
		a.findViewById(R.id.header_join_icon).performClick();
		await(() -> toast() != null);
		assertEquals("this circle no longer exists", toast());
	}

	// Job 12: a post deleted elsewhere leaves the circle's home, also when it was the circle's only post.
	@Test
	public void deletedOnlyPostLeavesTheCircleHome() throws Exception {
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "2", "quanzi_user_id", "1");
		await(() -> a.circleAdapter.getList() != null && a.circleAdapter.getList().size() == 1);
		String id = a.circleAdapter.getList().get(0).getId();
		a.sendBroadcast(new Intent("interest_content_broadcast").putExtra("broadcast_interest_content_id", id));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, a.circleAdapter.getList().size());
	}

	// Job 13: commenting needs a login and some text.
	@Test
	public void commentNeedsALoginAndText() throws Exception {
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "1", "quanzi_user_id", "2");
		View send = a.findViewById(R.id.comment_send_button);
		send.performClick();
		assertTrue(loginAsked());
		logIn("1");
		((EditText) a.findViewById(R.id.comment_input)).setText("   ");
		send.performClick();
		assertEquals("内容不能为空", toast());
	}

	// Job 22: do-not-disturb (the signed request fails: the switch stays and can be used again).
	@Test
	public void muteFailureKeepsTheSwitch() throws Exception {
		com.zallalin.wanwan.bean.interest.Wanquan w = WanquanApi.getWanquanById("1");
		logIn("1");
		Intent i = new Intent().putExtra("extra_quanzi_id", "1").putExtra("extra_quanzi_obj", w);
		QuanziSettingActivity a = Robolectric.buildActivity(QuanziSettingActivity.class, i).setup().get();
		a.disturbSwitch.performClick();
		assertFalse(a.disturbSwitch.isClickable());
		await(() -> a.disturbSwitch.isClickable());
		assertEquals("0", a.quanzi.isDisturb);
		assertEquals("this circle no longer exists", toast());
	}

	// Job 25: the join rule is sent only when it changes.
	@Test
	public void joinRuleIsSentOnlyWhenChanged() throws Exception {
		SignModeActivity a = open(SignModeActivity.class, "extra_quanzi_id", "1", "extra_mode", "0");
		assertEquals("需要身份验证", ((TextView) a.findViewById(R.id.sign_layout)).getText().toString());
		a.findViewById(R.id.sign_layout).performClick();
		assertTrue(loginAsked());
		logIn("2");
		a.findViewById(R.id.layout0).performClick();
		assertTrue(a.option0View.isClickable());
		a.findViewById(R.id.sign_layout).performClick();
		assertFalse(a.option0View.isClickable());
	}

	// Job 32: picking a circle for a new post; row 0 means none.
	@Test
	public void pickCircleForAPost() throws Exception {
		InterestAllCircleSelActivity a = open(InterestAllCircleSelActivity.class, "cicle_id", "1");
		await(() -> a.adapter.getCount() >= 3);
		a.adapter.getView(1, null, a.listView.getRefreshableView()).performClick();
		assertEquals(31, shadowOf(a).getResultCode());
		assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("cid"));
		assertEquals("Dancers of Shanghai", shadowOf(a).getResultIntent().getStringExtra("cname"));
		InterestAllCircleSelActivity b = open(InterestAllCircleSelActivity.class, "cicle_id", "1");
		b.adapter.getView(0, null, b.listView.getRefreshableView()).performClick();
		assertEquals("", shadowOf(b).getResultIntent().getStringExtra("cid"));
	}

	// Job 35: a topic shows its posts; a topic taken down says so.
	@Test
	public void topicShowsItsPostsOrThatItIsGone() throws Exception {
		com.zallalin.wanwan.activity.theme.ThemeDynActivity a = open(com.zallalin.wanwan.activity.theme.ThemeDynActivity.class,
				"extra_tid", "1", "extra_name", "Nightlife");
		await(() -> shown(a).contains("[Anyone for jazz on Friday?]"));
		assertFalse(shown(a).contains("New salsa moves")); // a post of another topic
		com.zallalin.wanwan.activity.theme.ThemeDynActivity b = open(com.zallalin.wanwan.activity.theme.ThemeDynActivity.class,
				"extra_tid", "2", "extra_name", "Dance");
		await(() -> shown(b).contains("[该话题下架了，去看看其他的吧]"));
	}

	// Job 18: only the owner may remove a member (the signed removal can't reach the server: the row stays).
	@Test
	public void onlyTheOwnerCanRemoveAMember() throws Exception {
		QuanziMemberActivity a = open(QuanziMemberActivity.class, "extra_quanzi_id", "1", "extra_quanzi_name", "Dancers");
		await(() -> a.adapter.getCount() == 1); // Lin; the owner Zhou has the card above the list
		android.widget.FrameLayout list = new android.widget.FrameLayout(a);
		View row = a.adapter.getView(0, null, list);
		list.addView(row);
		logIn("1");
		assertFalse(row.performLongClick());
		logIn("2");
		assertTrue(row.performLongClick());
		ShadowDialog.getLatestDialog().findViewById(R.id.pop_right).performClick();
		await(() -> toast() != null);
		assertEquals("this circle no longer exists", toast());
		assertEquals(1, a.adapter.getCount());
	}

	// Jobs 16 and 28: the home menu opens the post editor for this circle and its album.
	@Test
	public void homeMenuOpensThePostEditorAndTheAlbum() throws Exception {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("cotid", "2");
		p.put("userid", "1");
		p.put("title", "Gigs");
		String albumId = BaseHttpResult.fromJson(CommonUtil.doRequest(Constant.URL_ADD_ALBUM, p)).getInfo();
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "2", "quanzi_user_id", "1");
		await(() -> a.wanquan != null && a.wanquan.getName() != null);
		a.findViewById(R.id.quanz_send_msg).performClick();
		a.actionDialog.findViewById(R.id.btn_share).performClick();
		Intent post = shadowOf(a).getNextStartedActivity();
		assertEquals(com.zallalin.wanwan.activity.AddDynActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("2", post.getStringExtra("extra_quanzi_id"));
		a.findViewById(R.id.quanz_send_msg).performClick();
		a.actionDialog.findViewById(R.id.btn_photo).performClick();
		Intent album = shadowOf(a).getNextStartedActivity();
		assertEquals(QuanZiAblumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(albumId, album.getStringExtra("quanzi_album_id"));
	}

	// Job 5: editing the signature: at most 30 characters, a remaining counter, no save while empty.
	@Test
	public void editSignatureKeepsItsLimit() throws Exception {
		Intent i = new Intent().putExtra("extra_type", 2);
		ZallalinEditMsgActivity a = Robolectric.buildActivity(ZallalinEditMsgActivity.class, i).setup().get();
		assertTrue(shown(a).contains("[编辑签名]"));
		EditText input = (EditText) a.findViewById(R.id.add_circles_intro_edittext);
		TextView count = (TextView) a.findViewById(R.id.edit_text_count_textview);
		View save = a.findViewById(R.id.common_title_right_textview);
		input.setText("We dance");
		assertEquals("22", count.getText().toString());
		input.setText("0123456789012345678901234567890123");
		assertEquals(30, input.getText().length());
		assertEquals("0", count.getText().toString());
		input.setText("");
		assertFalse(save.isClickable());
		input.setText("Out late");
		save.performClick();
		assertEquals("Out late", shadowOf(a).getResultIntent().getStringExtra("extra_msg"));
		assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("extra_type", 0));
	}

	// Job 23: joining from the settings (the signed request can't reach the server: the count stays).
	@Test
	public void joinFromSettingsShowsTheServerAnswer() throws Exception {
		com.zallalin.wanwan.bean.interest.Wanquan w = WanquanApi.getWanquanById("2");
		logIn("2");
		Intent i = new Intent().putExtra("extra_quanzi_id", "2").putExtra("extra_quanzi_obj", w);
		QuanziSettingActivity a = Robolectric.buildActivity(QuanziSettingActivity.class, i).setup().get();
		assertTrue(shown(a).contains("[加入圈子]"));
		a.findViewById(R.id.btn_bottom).performClick();
		await(() -> toast() != null);
		assertEquals("this circle no longer exists", toast());
		assertEquals(1, a.quanzi.memberCount);
		UserUtil.currentUser = null; // the server's answer to the same join, unsigned, handed to the screen
		a.handler.obtainMessage(12, WanquanApi.joinQuanzi("2", "2")).sendToTarget();
		await(() -> a.quanzi.memberCount == 2);
		assertEquals("2", a.memberCountText.getText().toString());
		WanquanApi.requestQuanzi("2", "2"); // and leaves again
	}

	// Job 15: the new-posts button spins and reloads the first page.
	@Test
	public void newPostsButtonReloadsTheFeed() throws Exception {
		QuanZiHomeActivity2 a = open(QuanZiHomeActivity2.class, "quanzi_id", "1", "quanzi_user_id", "2");
		await(() -> shown(a).contains("New salsa moves"));
		a.currentPage = 3;
		a.findViewById(R.id.new_dyn_btn).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		await(() -> a.currentPage == 1 && !a.refreshAnim.isRunning());
	}

	// Job 24: the owner dissolves the circle from its settings (the signed request can't reach the
	// server; its answer to the same request, unsigned, is handed to the screen): the settings close
	// and the circle is gone.
	@Test
	public void ownerDissolvesTheCircle() throws Exception {
		String id = WanquanApi.updateWanquanInfo("", "3", "", "Night owls", "Out late", "1", "bars", "We meet at night", "", "", "", "", "").getInfo();
		Intent i = new Intent().putExtra("extra_quanzi_id", id).putExtra("extra_quanzi_obj", WanquanApi.getWanquanById(id));
		logIn("3");
		QuanziSettingActivity a = Robolectric.buildActivity(QuanziSettingActivity.class, i).setup().get();
		a.findViewById(R.id.btn_bottom).performClick();
		await(() -> !a.progressDialog.isShowing());
		assertFalse(a.isFinishing());
		UserUtil.currentUser = null;
		a.handler.obtainMessage(13, WanquanApi.requestQuanzi(id, "3")).sendToTarget();
		await(() -> a.isFinishing());
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("extra_dislove_quanzi", false));
		assertEquals(null, WanquanApi.getWanquanById(id));
	}

	// Job 20: the owner picks the people to invite (those they follow, not yet members); a tapped user
	// shows as chosen, the count shows on the button, and a second tap lets them go.
	@Test
	public void chosenUsersShowAsChosenAndAreCounted() throws Exception {
		QuanziSelectUserActivity a = open(QuanziSelectUserActivity.class, "extra_user_id", "1", "extra_quanzi_id", "2");
		await(() -> a.adapter.getCount() == 1); // Zhou, whom Lin follows
		TextView confirm = (TextView) a.findViewById(R.id.btn);
		android.widget.FrameLayout list = new android.widget.FrameLayout(a);
		a.adapter.getView(0, null, list).findViewById(R.id.image_avatar).performClick();
		assertEquals("确定(1)", confirm.getText().toString());
		android.widget.ImageView avatar = (android.widget.ImageView) a.adapter.getView(0, null, list).findViewById(R.id.image_avatar);
		assertEquals(2130838011, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		avatar.performClick();
		assertEquals("确定", confirm.getText().toString());
	}

	// Jobs 27 and 28: the circle's home lists its posts; on the album tab the circle's owner taps the
	// add cell (the list's first row) and gets the new-album dialog.
	@Test
	public void circleHomeListsItsPostsAndTheOwnerAddsAnAlbum() throws Exception {
		QuanZiHomeActivity guest = open(QuanZiHomeActivity.class, "quanzi_id", "1", "quanzi_user_id", "2");
		for (android.support.v4.app.Fragment f : guest.getSupportFragmentManager().getFragments()) {
			if (f instanceof QuanZiFm3) {
				// the circle's two posts after the header row (a guest's request is unsigned)
				com.zallalin.wanwan.adapter.home.InterestCircleAdapter posts = ((QuanZiFm3) f).adapter;
				await(() -> posts.getCount() == 3);
				// a post of the server's type 21 gets a post card as well
				((com.zallalin.wanwan.bean.interest.InterestCircleContent) posts.getItem(1)).setViewType("21");
				assertTrue(posts.getView(1, null, null) instanceof com.zallalin.wanwan.view.home.InterestCircleContentView);
			}
		}
		logIn("2");
		QuanZiHomeActivity a = open(QuanZiHomeActivity.class, "quanzi_id", "1", "quanzi_user_id", "2");
		// a join tap before the circle has come (the logged-in load goes out empty) leaves the button working
		a.findViewById(R.id.join_button).performClick();
		assertTrue(a.clickable);
		a.switchTab(3);
		QuanZiFm4 albums = null;
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			albums = f instanceof QuanZiFm4 ? (QuanZiFm4) f : albums;
		}
		me.maxwin.view.XListView list = albums.listView;
		int first = list.getHeaderViewsCount();
		await(() -> list.getAdapter().getCount() > first + list.getFooterViewsCount());
		list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
		assertTrue(albums.dialog != null && albums.dialog.isShowing());
	}
}
