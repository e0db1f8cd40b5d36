/*
 * Drives the "more" tab as a three-page CustomViewPager: page 0 for logged-out users, page 1 for
 * ordinary users and page 2 for daren users. Which page is shown depends on UserUtil.currentUser
 * and its daren status, checked in onActivityCreated and onResume. onPageSelected and the publish
 * button keep currentPage, the header icons and the badge in step. Two broadcast receivers are
 * registered in onActivityCreated and released in onDestroy. onActivityResult chains photo results
 * into avatar editing and hands the image name to PhotoUtil with handler.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.more.TabMoreDarenFm;
import com.zallalin.wanwan.activity.more.TabMoreUnLoginFm;
import com.zallalin.wanwan.activity.more.TabMoreUserFm;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PhotoUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabMoreFm extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private View messageBadge;
	/**
	 * Starts at 1. onResume moves to page 1 whenever this is 0 or the user's daren status is "0".
	 */
	private int currentPage = 1;
	ImageView publishIcon;
	View redDot;
	View logoutButton;

	HomeTabActivity hostActivity;

	/**
	 * 头像图片路径
	 */
	String imagePath;

	/**
	 * 是否已暂停过
	 */
	private boolean paused = false;

	private View rootView;

	/**
	 * Fragment列表
	 */
	private List<Fragment> fragments;

	/**
	 * 未登录页面Fragment
	 */
	private TabMoreUnLoginFm unLoginFragment;

	/**
	 * 普通用户页面Fragment
	 */
	TabMoreUserFm userFragment;

	/**
	 * 达人用户页面Fragment
	 */
	TabMoreDarenFm darenFragment;

	private MoreFmRefreshReceiver userRefreshReceiver;

	/**
	 * Tab页面
	 */
	CustomViewPager viewPager;

	Handler handler = new MoreFmHandler(this);

	/**
	 * 是否要显示拒绝提示
	 */
	final boolean shouldShowJuJue() {
		// Returns true only when a user is set, the cached string for that user's id is non-empty,
		// and page 1 is showing.
		if (UserUtil.currentUser == null) {
			return false;
		}
		String show1 = CacheUtils.getString(hostActivity, "yewan_jujue" + UserUtil.currentUser.getUserId(), "");
		if (!TextUtils.isEmpty(show1) && currentPage == 1) {
			return true;
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 注册信息更新广播
		userRefreshReceiver = new MoreFmRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast_user_refresh_data");
		hostActivity.registerReceiver(userRefreshReceiver, intentFilter);

		// 消息更新广播
		IntentFilter newMessageIntentFilter = new IntentFilter();
		newMessageIntentFilter.addAction("com.zallalin.wanwan.other.newmsgs");
		hostActivity.registerReceiver(newMessageReceiver, newMessageIntentFilter);

		messageBadge = rootView.findViewById(R.id.message_badge);
		publishIcon = (ImageView) rootView.findViewById(R.id.btn_publish);
		redDot = rootView.findViewById(R.id.jujuejiao);
		logoutButton = rootView.findViewById(R.id.logout);
		viewPager = (CustomViewPager) rootView.findViewById(R.id.more_pager);

		unLoginFragment = new TabMoreUnLoginFm();
		userFragment = new TabMoreUserFm();
		darenFragment = new TabMoreDarenFm();

		fragments = new ArrayList<Fragment>();

		fragments.add(unLoginFragment);
		fragments.add(userFragment);
		fragments.add(darenFragment);

		FragmentTabAdapter moreFmTabAdapter = new FragmentTabAdapter(getChildFragmentManager());
		moreFmTabAdapter.setFragments(fragments);
		viewPager.setAdapter(moreFmTabAdapter);
		viewPager.setOffscreenPageLimit(2);

		viewPager.addOnPageChangeListener(this);

		publishIcon.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		if (UserUtil.currentUser == null) {
			messageBadge.setVisibility(View.GONE);
		} else {
			messageBadge.setVisibility(View.VISIBLE);
			// A daren status of "1" shows the publish icon and hides logout. Any other value,
			// including null, does the reverse and hides the red dot. In the daren branch the red
			// dot is only ever shown, never hidden.
			if ("1".equals(UserUtil.currentUser.getDarenStatus())) { // 显示发布按钮,隐藏注销按钮
				publishIcon.setVisibility(View.VISIBLE);
				logoutButton.setVisibility(View.GONE);
				if (shouldShowJuJue()) {
					redDot.setVisibility(View.VISIBLE);
				}
			} else {
				redDot.setVisibility(View.GONE);
				publishIcon.setVisibility(View.GONE);
				logoutButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 处理拍照及头像编辑结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK are ignored. Code 9 opens AvatarEditActivity with the stored path
		// and asks for result 100. Codes 10 and 100 read the returned image name and pass it to
		// PhotoUtil with reply code 10. Code 12 refreshes the user page and shows page 1.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 9:
				Intent i1 = new Intent();
				i1.setClass(hostActivity, AvatarEditActivity.class);
				i1.putExtra("extra_image_path", imagePath);
				this.startActivityForResult(i1, 100);
				break;
			case 10:
			case 100:
				if (data == null) {
					return;
				}
				imagePath = data.getStringExtra("extra_image_name");
				if (!TextUtils.isEmpty(imagePath)) {
					// This reads the user id from UserUtil.currentUser, so it assumes a user is
					// logged in.
					PhotoUtil.startTask(imagePath, UserUtil.currentUser.getUserId(), handler, 10);
				}
				break;
			case 12:
				if (userFragment != null) {
					userFragment.refreshUserInfo();
				}
				this.viewPager.setCurrentItem(1);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first goes through the login check, and nothing happens if it fails.
		if (CommonUtil.checkLogin(hostActivity)) {
			int viewId = v.getId();
			if (viewId == R.id.btn_publish) {
				// Publish switches between pages 1 and 2. On page 2 the red dot comes back only if
				// shouldShowJuJue agrees, and on page 0 the click does nothing.
				if (currentPage == 1) {
					viewPager.setCurrentItem(2);
					redDot.setVisibility(View.GONE);
				} else if (currentPage == 2) {
					viewPager.setCurrentItem(1);
					if (shouldShowJuJue()) {
						redDot.setVisibility(View.VISIBLE);
					} else {
						redDot.setVisibility(View.GONE);
					}
				}
			} else if (viewId == R.id.logout) {
				// The logout work runs on a new plain thread, not on the UI thread.
				new Thread(new MoreFmStateTask(this)).start();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hostActivity is set here, before onActivityCreated uses it to register receivers and
		// read the cache.
		hostActivity = (HomeTabActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_more_fm, container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (hostActivity != null) {
			if (userRefreshReceiver != null) {
				hostActivity.unregisterReceiver(userRefreshReceiver);
				userRefreshReceiver = null;
			}
		}

		if (newMessageReceiver != null) {
			this.getActivity().unregisterReceiver(newMessageReceiver);
			newMessageReceiver = null;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int page) {

		// Pages 1 and 2 start a user info refresh thread, show the badge and set the publish icon
		// for that page. Page 0 hides the badge.
		currentPage = page;

		if (page == 1 || page == 2) {
			new UserInfoRefreshThread(TabMoreFm.this).start();
			messageBadge.setVisibility(View.VISIBLE);
			if (page == 1) {
				publishIcon.setImageResource(R.drawable.btn_publish_sl);
			} else {
				publishIcon.setImageResource(R.drawable.more_press_icon);
			}
		} else {
			messageBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no user, the pager goes to page 0. A user with an empty id leaves the page
		// unchanged. Otherwise a daren on page 2 stays there, while a user whose status is "0" and
		// who is on page 2 is moved to page 1.
		if (UserUtil.currentUser == null || TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
			if (UserUtil.currentUser == null) {
				viewPager.setCurrentItem(0);
			}
			return;
		}
		if (currentPage == 0 || "0".equals(UserUtil.currentUser.getDarenStatus())) {
			currentPage = 1;
		}
		viewPager.setCurrentItem(currentPage);
		if (paused) {
			new UserInfoRefreshThread(TabMoreFm.this).start();
		}
	}

	/**
	 * 新消息广播接收者
	 */
	BroadcastReceiver newMessageReceiver = new MoreFmVisibilityReceiver(this);
}
