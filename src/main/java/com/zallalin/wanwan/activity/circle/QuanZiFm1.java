/*
 * Shows one circle's header above an empty pull-to-refresh list. The header holds the name, the
 * signature, up to three tags, the member count, up to six member avatars, a red-point icon and an
 * invite entry. onCreateView reads the circle id and owner id from the arguments and registers two
 * broadcast receivers, which onDestroy unregisters. onActivityCreated builds the header, sizes the
 * avatars from the screen width and starts a WanquanLoadTask; pulling down starts another. The
 * static bindHeader copies the quanzi field into the header views, so it needs onActivityCreated
 * to have run. onClick opens the invite or member-list screen, and only once quanzi is set.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.EmptyAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class QuanZiFm1 extends Fragment implements OnClickListener, OnRefreshListener2<ListView> {

	/**
	 * Set in onActivityCreated before any load starts; bindHeader uses it for avatar URLs.
	 */
	ImageLoader imageLoader;

	TextView nameText;
	TextView titleText;
	// 标签
	TextView tag1Text;
	TextView tag2Text;
	TextView tag3Text;
	// 成员数量
	TextView descText;
	// 成员列表
	ImageView avatar1;
	ImageView avatar2;
	ImageView avatar3;
	ImageView avatar4;
	ImageView avatar5;
	ImageView avatar6;

	// 邀请按钮
	View inviteButton;
	View inviteContainer;

	ImageView redPointIcon;

	PullToRefreshListView listView;

	/**
	 * Circle data read by bindHeader and onClick; both return early while it is null.
	 */
	Wanquan quanzi;

	/**
	 * Taken from the arguments and passed on to the member-list screen.
	 */
	String quanziId;
	/**
	 * Starts from the arguments; bindHeader overwrites it with the loaded circle's userId.
	 */
	String quanziUserId;

	QuanZiHomeActivity activity;

	private View rootView;

	private LayoutInflater inflater;
	private View headerView;

	/**
	 * Stored by setHeaderListener.
	 */
	OnWanquanLoadedListener headerListener;

	// 根据晚圈数据填充头部
	static void bindHeader(QuanZiFm1 fm) {
		// With no data, no view is touched and the header keeps its previous state.
		if (fm.quanzi == null) {
			return;
		}
		// There are three cases. hbState "1" shows one icon. Otherwise an empty cached
		// "quanzi_home_invite_red_point" flag shows another icon; the flag is empty until onClick
		// saves "1". Any other case hides the icon.
		if ("1".equals(fm.quanzi.hbState)) {
			fm.redPointIcon.setVisibility(View.VISIBLE);
			fm.redPointIcon.setImageResource(2130838012);
		} else if (TextUtils.isEmpty(CacheUtils.getConfig(fm.activity, "quanzi_home_invite_red_point", ""))) {
			fm.redPointIcon.setVisibility(View.VISIBLE);
			fm.redPointIcon.setImageResource(2130838252);
		} else {
			fm.redPointIcon.setVisibility(View.GONE);
		}
		String name = fm.quanzi.getName();
		String subName = fm.quanzi.signature;
		String title = fm.quanzi.getName();
		String userCount = String.valueOf(fm.quanzi.memberCount);
		List<String> tags = fm.quanzi.amusements;
		String tag1 = "";
		String tag2 = "";
		String tag3 = "";
		fm.quanziUserId = fm.quanzi.userId;
		// Only the first three tags are used. For ["a","b","c","d"], tag1..tag3 become a, b and c,
		// and "d" is dropped. With one tag, tag2 and tag3 stay "" and their views go GONE below.
		if (tags != null && tags.size() > 0) {
			int size = tags.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					tag1 = tags.get(i);
				} else if (i == 1) {
					tag2 = tags.get(i);
				} else if (i == 2) {
					tag3 = tags.get(i);
				}
			}
		}
		// String.valueOf turns a null name into "null", and concatenation does the same for a null
		// signature.
		fm.nameText.setText(String.valueOf(name) + " " + subName);
		fm.titleText.setText(title);
		fm.tag1Text.setVisibility(TextUtils.isEmpty(tag1) ? View.GONE : View.VISIBLE);
		fm.tag2Text.setVisibility(TextUtils.isEmpty(tag2) ? View.GONE : View.VISIBLE);
		fm.tag3Text.setVisibility(TextUtils.isEmpty(tag3) ? View.GONE : View.VISIBLE);
		fm.tag1Text.setText(tag1);
		fm.tag2Text.setText(tag2);
		fm.tag3Text.setText(tag3);
		// The member count is shown as a bare number.
		fm.descText.setText(userCount);
		// The invite entry shows only when isInCoterie is "1". onClick separately refuses an empty or
		// "0" isInCoterie.
		fm.inviteContainer.setVisibility("1".equals(fm.quanzi.isInCoterie) ? View.VISIBLE : View.GONE);
		fm.inviteButton.setVisibility("1".equals(fm.quanzi.isInCoterie) ? View.VISIBLE : View.GONE);
		List<User> members = fm.quanzi.memberList;
		ImageView[] avatars = { fm.avatar1, fm.avatar2, fm.avatar3, fm.avatar4, fm.avatar5, fm.avatar6 };
		// All six avatars are hidden first so that a shorter member list after a reload leaves no
		// stale avatars. With 4 members, avatars 1–4 show and 5–6 stay hidden. With 10 members,
		// only the first 6 show.
		fm.avatar1.setVisibility(View.GONE);
		fm.avatar2.setVisibility(View.GONE);
		fm.avatar3.setVisibility(View.GONE);
		fm.avatar4.setVisibility(View.GONE);
		fm.avatar5.setVisibility(View.GONE);
		fm.avatar6.setVisibility(View.GONE);
		for (int i = 0; i < members.size() && i < avatars.length; i++) {
			String avatarUrl = members.get(i).getAvatar();
			avatars[i].setVisibility(View.VISIBLE);
			// An empty URL gets a local placeholder resource instead of a network load.
			if (TextUtils.isEmpty(avatarUrl)) {
				avatars[i].setImageResource(2130838551);
			} else {
				fm.imageLoader.displayImage(avatarUrl, avatars[i]);
			}
		}
	}

	public final void setHeaderListener(OnWanquanLoadedListener listener) {
		headerListener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The loader is created first because bindHeader needs it once the load task below has
		// run.
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(activity);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);

		listView.setVisibility(View.VISIBLE);

		// The list has no rows of its own; all visible content is the header.
		listView.setAdapter(new EmptyAdapter(activity));

		listView.setOnRefreshListener(this);
		// Only pull-down is enabled, so onPullDownToRefresh is the refresh path.
		listView.setMode(Mode.PULL_FROM_START);

		// ************ header
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);

		// The header is inflated without a parent and then given AbsListView params, so it fills
		// the list's width and wraps its height.
		headerView = inflater.inflate(R.layout.include_quanzi_home, null);
		headerView.setLayoutParams(params);
		listView.getRefreshableView().addHeaderView(headerView);

		nameText = (TextView) headerView.findViewById(R.id.quanzi_name);
		titleText = (TextView) headerView.findViewById(R.id.home_title);
		tag1Text = (TextView) headerView.findViewById(R.id.tag_tv1);
		tag2Text = (TextView) headerView.findViewById(R.id.tag_tv2);
		tag3Text = (TextView) headerView.findViewById(R.id.tag_tv3);
		descText = (TextView) headerView.findViewById(R.id.quanzi_desc);
		// 邀请入口
		inviteContainer = headerView.findViewById(R.id.id_invite);
		inviteButton = headerView.findViewById(R.id.id_btn_invite);
		redPointIcon = (ImageView) headerView.findViewById(R.id.red_point_icon);
		// The invite button, the avatar row and the "more" entry all route to onClick.
		inviteButton.setOnClickListener(QuanZiFm1.this);

		avatar1 = (ImageView) headerView.findViewById(R.id.member_image1);
		avatar2 = (ImageView) headerView.findViewById(R.id.member_image2);
		avatar3 = (ImageView) headerView.findViewById(R.id.member_image3);
		avatar4 = (ImageView) headerView.findViewById(R.id.member_image4);
		avatar5 = (ImageView) headerView.findViewById(R.id.member_image5);
		avatar6 = (ImageView) headerView.findViewById(R.id.member_image6);

		headerView.findViewById(R.id.id_ll_avatar).setOnClickListener(this);
		headerView.findViewById(R.id.id_more_user).setOnClickListener(this);

		// Each avatar is a square 12% of the screen width. The first has a 2.1% left margin and
		// the rest 1.4%. At 1080px this gives 129px squares, a 22px first margin and 15px for the
		// others, 871px in all.
		int width = CommonUtil.getScreenWidth(activity);
		LinearLayout.LayoutParams l;

		// The casts require each avatar's parent in the layout to be a LinearLayout; any other
		// parent throws ClassCastException.
		l = (LinearLayout.LayoutParams) avatar1.getLayoutParams();
		l.width = (int) (0.12 * width);
		l.height = (int) (0.12 * width);
		l.setMargins((int) (0.021 * width), 0, 0, 0);
		avatar1.setLayoutParams(l);

		l = (LinearLayout.LayoutParams) avatar2.getLayoutParams();
		l.width = (int) (0.12 * width);
		l.height = (int) (0.12 * width);
		l.setMargins((int) (0.014 * width), 0, 0, 0);
		avatar2.setLayoutParams(l);

		l = (LinearLayout.LayoutParams) avatar3.getLayoutParams();
		l.width = (int) (0.12 * width);
		l.height = (int) (0.12 * width);
		l.setMargins((int) (0.014 * width), 0, 0, 0);
		avatar3.setLayoutParams(l);

		l = (LinearLayout.LayoutParams) avatar4.getLayoutParams();
		l.width = (int) (0.12 * width);
		l.height = (int) (0.12 * width);
		l.setMargins((int) (0.014 * width), 0, 0, 0);
		avatar4.setLayoutParams(l);

		l = (LinearLayout.LayoutParams) avatar5.getLayoutParams();
		l.width = (int) (0.12 * width);
		l.height = (int) (0.12 * width);
		l.setMargins((int) (0.014 * width), 0, 0, 0);
		avatar5.setLayoutParams(l);

		l = (LinearLayout.LayoutParams) avatar6.getLayoutParams();
		l.width = (int) (0.12 * width);
		l.height = (int) (0.12 * width);
		l.setMargins((int) (0.014 * width), 0, 0, 0);
		avatar6.setLayoutParams(l);

		// The first load starts only after every header view is found, so bindHeader has views to
		// fill.
		WanquanLoadTask task = new WanquanLoadTask(QuanZiFm1.this);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.id_btn_invite) {
			if (quanzi == null) {
				return;
			}

			// If checkLoginOrPrompt returns false, the click ends here.
			if (CommonUtil.checkLoginOrPrompt(activity)) {
				String scheme = quanzi.isInCoterie;
				// An empty or "0" isInCoterie blocks inviting and shows a toast instead.
				if (TextUtils.isEmpty(scheme) || "0".equals(scheme)) {
					CommonUtil.showToast(activity, "要加入晚圈才能邀请新成员哦~");
				} else {
					// When hbState is "" or "0", the invite saves the flag so later bindHeader
					// runs hide the point, and it also hides it now. With hbState "1" the point
					// stays.
					if (TextUtils.isEmpty(quanzi.hbState) || "0".equals(quanzi.hbState)) {
						CacheUtils.saveConfig(activity, "quanzi_home_invite_red_point", "1");
						redPointIcon.setVisibility(View.GONE);
					}

					Intent intent = new Intent();
					intent.setClass(activity, InviteMemberActivity.class);
					// Passing the whole object requires Wanquan to be Serializable or Parcelable,
					// as putExtra demands.
					intent.putExtra("extra_quanzi_obj", quanzi);
					intent.putExtra("extra_quanzi_id", quanzi.getId());
					startActivity(intent);
				}
			}
		} else if (id == R.id.id_ll_avatar || id == R.id.id_more_user) {
			if (quanzi == null) {
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("quanzi_id", quanziId);
			intent.putExtra("quanzi_user_id", quanziUserId);
			intent.putExtra("quanzi_user_count", String.valueOf(quanzi.memberCount));
			intent.putExtra("quanzi_chat_id", quanzi.groupChatId);
			intent.setClass(activity, QuanziMoreUserActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quanzi_home_main, container, false);
		// The host must be a QuanZiHomeActivity; any other host throws ClassCastException here.
		activity = (QuanZiHomeActivity) getActivity();

		// The arguments must be set; a null Bundle would fail on the next line.
		Bundle args = getArguments();
		quanziId = args.getString("quanzi_id");
		quanziUserId = args.getString("quanzi_user_id");

		this.inflater = inflater;

		// The null checks stop a second registration if onCreateView runs again while the fragment
		// lives; onDestroy unregisters the receivers and clears the fields.
		if (refreshReceiver == null) {
			refreshReceiver = new WanquanUpdateReceiverAlt(QuanZiFm1.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("broadcast_refresh_circle");
			activity.registerReceiver(refreshReceiver, intentFilter);
		}

		if (loginReceiver == null) {
			loginReceiver = new WanquanUpdateReceiver(QuanZiFm1.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.comm_login");
			activity.registerReceiver(loginReceiver, intentFilter);
		}

		return rootView;
	}

	private WanquanUpdateReceiverAlt refreshReceiver;
	private WanquanUpdateReceiver loginReceiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			activity.unregisterReceiver(refreshReceiver);
		}
		refreshReceiver = null;
		if (loginReceiver != null) {
			activity.unregisterReceiver(loginReceiver);
		}
		loginReceiver = null;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down runs the same load as the first one in onActivityCreated.
		WanquanLoadTask task = new WanquanLoadTask(QuanZiFm1.this);
		task.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
