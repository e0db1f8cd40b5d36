/*
 * Shows a circle's card (avatar, name, signature and up to three coloured tags) and offers share
 * and invite actions for it. The circle arrives as a serialized Wanquan extra. When it is absent
 * but an id is given, updateViews starts InviteMemberTask instead of drawing. When a circle is
 * present, updateViews refreshes shareInfo from it, starts InviteMemberThread and fills the views.
 * onClick needs a logged-in user and a non-null circle, then goes to the member picker, the
 * hongbao screen or a share channel, recording event "300" for each share channel.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.List;

public class InviteMemberActivity extends FragmentActivity implements
		View.OnClickListener, ScrollPositionCallback {
	Wanquan circle;
	String circleId;
	ImageLoader imageLoader;
	Bitmap qrBitmap;
	/**
	 * Built at construction and given this activity.
	 */
	Handler handler = new InviteMemberHandler(this);
	private TitleLayout titleLayout;
	private ImageView avatarView;
	private TextView tagView1;
	private TextView tagView2;
	private TextView tagView3;
	private TextView createdTag;
	private TextView nameView;
	private TextView subtitleView;
	private View shareFriendButton;
	private View shareTimelineButton;
	private View shareQzoneButton;
	private View copyLinkButton;
	private View inviteMemberButton;
	ShareInfo shareInfo;
	private ShareUtil shareUtil;
	private TextView hongbaoButton;
	private View ownerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_member);
		// Null when the intent carries no circle object, which sends updateViews down the loading
		// branch.
		circle = (Wanquan) getIntent().getSerializableExtra("extra_quanzi_obj");
		circleId = getIntent().getStringExtra("extra_quanzi_id");
		titleLayout = (TitleLayout) findViewById(R.id.top_title);
		findViewById(R.id.right_button).setVisibility(View.GONE);
		createdTag = (TextView) findViewById(R.id.flag_created);
		// Hidden here; updateViews shows it again only when isOwn is non-empty.
		createdTag.setVisibility(View.GONE);
		nameView = (TextView) findViewById(R.id.name_view);
		subtitleView = (TextView) findViewById(R.id.subtitle_view);
		avatarView = (ImageView) findViewById(R.id.photo_circle);
		tagView1 = (TextView) findViewById(R.id.tag1);
		tagView2 = (TextView) findViewById(R.id.tag2);
		tagView3 = (TextView) findViewById(R.id.tag3);
		hongbaoButton = (TextView) findViewById(R.id.hongbao_button);
		shareFriendButton = findViewById(R.id.share_friend_button);
		shareTimelineButton = findViewById(R.id.share_timeline_button);
		shareQzoneButton = findViewById(R.id.share_qzone_button);
		copyLinkButton = findViewById(R.id.copy_link_button);
		inviteMemberButton = findViewById(R.id.qrcode_button);
		ownerButton=findViewById(R.id.quanzi_owner);
		titleLayout.setPositionCallback(this);
		shareFriendButton.setOnClickListener(this);
		shareTimelineButton.setOnClickListener(this);
		shareQzoneButton.setOnClickListener(this);
		copyLinkButton.setOnClickListener(this);
		inviteMemberButton.setOnClickListener(this);
		hongbaoButton.setOnClickListener(this);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
		// Must come last, because it writes to views that are only bound above.
		updateViews();
	}

	final void updateViews() {
		if (circle == null) {
			// With neither a circle nor an id, nothing loads and the views keep their layout
			// defaults.
			if (!TextUtils.isEmpty(circleId)) {
				new InviteMemberTask(this).execute();
			}
		} else {
			// An existing ShareInfo is reused, so only title, content, image and link are
			// overwritten and any other field, such as the bitmap used by ShareUtil, is kept.
			if (shareInfo == null) {
				shareInfo = new ShareInfo();
			}
			shareInfo.setTitle(circle.getName());
			shareInfo.setContent(circle.shareCopy);
			shareInfo.setImage(circle.sharePic);
			shareInfo.setLink(circle.shareUrl);
			// A new thread is started on every render that has a circle.
			new InviteMemberThread(this).start();
			// The hongbao entry appears only when circle.hbState is exactly "1".
			if ("1".equals(circle.hbState)) {
				hongbaoButton.setVisibility(View.VISIBLE);
			} else {
				hongbaoButton.setVisibility(View.GONE);
			}
			// Owner-only controls appear when the logged-in user's id equals circle.userId; with
			// no logged-in user both stay hidden.
			if (UserUtil.currentUser != null
					&& UserUtil.currentUser.getUserId()
							.equals(circle.userId)) {
				inviteMemberButton.setVisibility(View.VISIBLE);
				ownerButton.setVisibility(View.VISIBLE);
			} else {
				inviteMemberButton.setVisibility(View.GONE);
				ownerButton.setVisibility(View.GONE);
			}
			String photo = circle.getImage();
			String name = circle.getName();
			String subtitle = circle.signature;
			String flag = circle.isOwn;
			String tag1 = "";
			String tag2 = "";
			String tag3 = "";
			List<String> taglist = circle.amusements;
			// colorlist may be missing or hold fewer than three entries. A missing entry reads as
			// an empty colour.
			List<String> colorlist = circle.amuseColors;
			// Defaults for the three colours; the loop below sets them again for each tag present.
			String cTag1 = colorAt(colorlist, 0);
			String cTag2 = colorAt(colorlist, 1);
			String cTag3 = colorAt(colorlist, 2);
			if (taglist != null && taglist.size() > 0) {
				int size = taglist.size();
				// Only indexes 0 to 2 are used. For example, tags [a,b,c,d] with colours [red]
				// give a/red, b/"" and c/"", and d is dropped.
				for (int i = 0; i < size; i++) {
					if (i == 0) {
						tag1 = taglist.get(i);
						cTag1 = colorAt(colorlist, i);
					} else if (i == 1) {
						tag2 = taglist.get(i);
						cTag2 = colorAt(colorlist, i);
					} else if (i == 2) {
						tag3 = taglist.get(i);
						cTag3 = colorAt(colorlist, i);
					}
				}
			}

			// An empty or missing image URL falls back to the splash drawable as the background.
			if (!TextUtils.isEmpty(photo))
				imageLoader.displayImage(photo, avatarView);
			else
				avatarView.setBackgroundResource(R.drawable.splash);
			// Any non-empty isOwn shows the tag, but only "1" sets its text; other values keep the
			// layout's text.
			if (!TextUtils.isEmpty(flag)) {
				createdTag.setVisibility(View.VISIBLE);
				if ("1".equals(flag))
					createdTag.setText("我创建的圈子");
			} else {
				createdTag.setVisibility(View.GONE);
			}
			nameView.setText(name);
			subtitleView.setText(subtitle);
			// All three tags are hidden first so that a repeat render leaves no stale tag visible.
			tagView1.setVisibility(View.GONE);
			tagView2.setVisibility(View.GONE);
			tagView3.setVisibility(View.GONE);
			// A tag shows only when its name is non-empty; a colour with no name draws nothing.
			if (!TextUtils.isEmpty(tag1)) {
				tagView1.setBackgroundResource(TagColorUtil
						.getTagColorRes(cTag1));
				tagView1.setVisibility(View.VISIBLE);
				tagView1.setText(tag1);
			}
			if (!TextUtils.isEmpty(tag2)) {
				tagView2.setBackgroundResource(TagColorUtil
						.getTagColorRes(cTag2));
				tagView2.setVisibility(View.VISIBLE);
				tagView2.setText(tag2);
			}
			if (!TextUtils.isEmpty(tag3)) {
				tagView3.setBackgroundResource(TagColorUtil
						.getTagColorRes(cTag3));
				tagView3.setVisibility(View.VISIBLE);
				tagView3.setText(tag3);
			}
		}
	}

	/**
	 * Returns "" for a null list or an index past the end, so colorAt([red], 1) gives "".
	 */
	private static String colorAt(List<String> list, int index) {
		if (list == null || index >= list.size()) {
			return "";
		}
		return list.get(index);
	}

	@Override
	public final void onPositionChanged(int page) {
		// Only page 0 (back) is handled here; other positions are ignored.
		if (page == 0) {
			this.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// checkLoginOrPrompt runs first, so a logged-out user is prompted even when circle is
		// null.
		if (!CommonUtil.checkLoginOrPrompt(this) || circle == null)
			return;
		int vid = v.getId();
		// The picker gets the owner id, the circle's own id and its group chat id.
		if (vid == R.id.qrcode_button) {
			Intent intent = new Intent();
			intent.setClass(InviteMemberActivity.this,
					QuanziSelectUserActivity.class);
			intent.putExtra("extra_user_id", circle.userId);
			intent.putExtra("extra_quanzi_id", circle.getId());
			intent.putExtra("extra_group_id", circle.groupChatId);
			startActivity(intent);
		} else {
			// Every action other than the picker needs shareInfo.
			if (shareInfo == null) {
				return;
			}
			// This passes circleId from the intent, not circle.getId(), along with the circle's
			// name.
			if (vid == R.id.hongbao_button) {
				Intent intent = new Intent();
				intent.putExtra("extra_quanzi_id", circleId);
				intent.putExtra("extra_quanzi_name", circle.getName());
				intent.setClass(InviteMemberActivity.this,
						InviteHongbaoActivity.class);
				startActivity(intent);
			}
			// Built once from the current shareInfo and reused by every later channel.
			if (shareUtil == null) {
				shareUtil = new ShareUtil(this, shareInfo.getTitle(),
						shareInfo.getContent(), shareInfo.getLink(),
						shareInfo.getImage(), shareInfo.getBitmap());
			}
			if (vid == R.id.share_friend_button) {
				StatisticsManager.getInstance().recordEvent(circleId, "300");
				// The friend button passes 0 and the timeline button passes 1 to the same method.
				shareUtil.shareToWechat(0);
				shareUtil.reportShare();
			} else if (vid == R.id.share_timeline_button) {
				StatisticsManager.getInstance().recordEvent(circleId, "300");
				shareUtil.shareToWechat(1);
				shareUtil.reportShare();
			} else if (vid == R.id.share_qzone_button) {
				StatisticsManager.getInstance().recordEvent(circleId, "300");
				// Unlike the other channels, this path does not call reportShare().
				shareUtil.shareToQQ();
			} else if (vid == R.id.copy_link_button) {
				StatisticsManager.getInstance().recordEvent(circleId, "300");
				shareUtil.reportShare();
				Toast.makeText(this, "复制地址成功", Toast.LENGTH_SHORT).show();
				// Uses the android.text ClipboardManager; the success toast is shown before the
				// link is copied.
				@SuppressWarnings("deprecation")
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(shareInfo.getLink());
			}
		}
	}

}
