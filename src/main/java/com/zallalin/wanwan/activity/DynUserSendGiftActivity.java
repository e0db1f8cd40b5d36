/*
 * Hosts two gift pages in a ViewPager: a SendGiftFragment with gift_type 0 and one with gift_type
 * 1, both aimed at the recipient named by the "to_userid" and "to_username" extras. Two tab labels
 * stay in step with the pager because tab taps and page swipes both go through selectTab. A
 * receiver for the gift-sent broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.gift.SendGiftFragment;
import com.zallalin.wanwan.adapter.GiftPagerAdapter;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class DynUserSendGiftActivity extends ZallalinFragmentActivity implements
		OnPageChangeListener, OnClickListener, TitleClickListener {

	String toUserId;
	String toUserName;
	private TitleLayout titleLayout;
	private TextView firstTab;
	private TextView secondTab;
	private ViewPager viewPager;
	private BroadcastReceiver giftReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_user_sendgift);
		toUserId = getIntent().getStringExtra("to_userid");
		toUserName = getIntent().getStringExtra("to_username");

		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setTitleClickListener(this);

		firstTab = (TextView) findViewById(R.id.tv_1);
		secondTab = (TextView) findViewById(R.id.tv_2);
		viewPager = (ViewPager) findViewById(R.id.pager);

		SendGiftFragment firstFragment = new SendGiftFragment();
		SendGiftFragment secondFragment = new SendGiftFragment();
		Bundle firstArgs = new Bundle();
		firstArgs.putInt("gift_type", 0);
		firstArgs.putString("to_userid", toUserId);
		firstArgs.putString("to_username", toUserName);
		firstFragment.setArguments(firstArgs);
		Bundle secondArgs = new Bundle();
		secondArgs.putInt("gift_type", 1);
		secondArgs.putString("to_userid", toUserId);
		secondArgs.putString("to_username", toUserName);
		secondFragment.setArguments(secondArgs);

		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(firstFragment);
		fragmentList.add(secondFragment);
		GiftPagerAdapter myAdapter = new GiftPagerAdapter(
				getSupportFragmentManager());
		myAdapter.setFragments(fragmentList);
		viewPager.setAdapter(myAdapter);
		// With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(2);// 预加载页面
		viewPager.setOnPageChangeListener(this);

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);

		giftReceiver = new GiftSentReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalin.wanwan.sendgift.action_sendsucc");
		// Registering here pairs with the unregister in onDestroy; the receiver is active for the
		// whole life of the activity.
		registerReceiver(giftReceiver, intentFilter);
	}

	@Override
	public final void onTitleButtonClick(int id) {
		finish();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.tv_1) {
			selectTab(0);
		} else if (id == R.id.tv_2) {
			selectTab(1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (giftReceiver != null) {
			// The field is nulled after unregistering so a repeated onDestroy cannot unregister
			// the same receiver twice.
			unregisterReceiver(giftReceiver);
			giftReceiver = null;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}
	
	/**
	 * Index 0 styles the first tab as selected and index 1 the second. Any other index skips the
	 * restyling but is still passed to the pager.
	 */
	private void selectTab(int index) {
		if (index == 0) {
			firstTab.setTextAppearance(this, R.style.top_tab_left_selected);
			secondTab.setTextAppearance(this, R.style.top_tab_right_unselected);
			firstTab.setBackgroundResource(R.drawable.ic_cenerslider_week_bg);
			secondTab.setBackgroundResource(R.drawable.ic_cenerslider_all_bg);
		} else if (index == 1) {
			firstTab.setTextAppearance(this, R.style.top_tab_left_unselected);
			secondTab.setTextAppearance(this, R.style.top_tab_right_selected);
			firstTab.setBackgroundResource(R.drawable.ic_cenerslider_week_bg_n);
			secondTab.setBackgroundResource(R.drawable.ic_cenerslider_all_bg_n);
		}
		// When called from onPageSelected the pager already shows index, so this check avoids
		// setting the page again.
		if (viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}
	}
	
}
