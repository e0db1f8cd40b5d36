/*
 * Shows a user's follow list and fans list as two swipeable tabs. Both tabs are FoucusFansFragment
 * instances given the same extra_id, with extra_type 2 for follows and 1 for fans. Header clicks
 * and page swipes both go through selectTab, which keeps the indicator, text colour and pager page
 * in agreement. A receiver listens for "focus_fans_broadcast" while the screen exists. On finish,
 * the current follow count is broadcast so other screens can update.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZallalinFocusFansActivity extends FragmentActivity implements OnPageChangeListener, OnClickListener {

	private ImageView backButton;
	private RelativeLayout focusTab;
	/**
	 * focusCount and this view are package-visible, so other classes in this package, such as the
	 * receiver, can update them.
	 */
	TextView focusTabText;
	private View focusTabIndicator;
	private RelativeLayout fansTab;
	private TextView fansTabText;
	private View fansTabIndicator;
	private ViewPager viewPager;
	private int currentPosition;
	String userId;
	String focusCount;
	private String fansCount;
	FoucusFansFragment focusFragment;
	private FoucusFansFragment fansFragment;
	private FocusStatusReceiver refreshReceiver;

	/**
	 * Resets both tabs to white and then highlights the given position. Any position other than 0
	 * or 1 leaves both tabs unhighlighted.
	 */
	private void selectTab(int position) {
		focusTabIndicator.setVisibility(View.INVISIBLE);
		fansTabIndicator.setVisibility(View.INVISIBLE);
		focusTabText.setTextColor(Color.parseColor("#FFFFFF"));
		fansTabText.setTextColor(Color.parseColor("#FFFFFF"));
		int orangeColor = getResources().getColor(R.color.app_orange);
		if (position == 0) {
			focusTabIndicator.setVisibility(View.VISIBLE);
			focusTabText.setTextColor(orangeColor);
		} else if (position == 1) {
			fansTabIndicator.setVisibility(View.VISIBLE);
			fansTabText.setTextColor(orangeColor);
		}

		// The check stops a loop. A click sets the page, onPageSelected calls back in, and by then
		// the pager is already on that page, so setCurrentItem is skipped.
		if (this.viewPager.getCurrentItem() != position)
			this.viewPager.setCurrentItem(position);
	}

	@Override
	public void finish() {
		super.finish();
		// Sends the follow count as it stands when the screen closes.
		Intent intent = new Intent();
		intent.setAction("focus_fans_num_broadcast");
		intent.putExtra("focus_num", this.focusCount);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_img) {
			onBackPressed();
		} else if (id == R.id.focus_tab) {
			selectTab(0);
		} else if (id == R.id.fans_tab) {
			selectTab(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zallalin_focus_fans);

		// The starting tab defaults to 0, the follow tab.
		currentPosition = getIntent().getIntExtra("extra_position", 0);
		userId = getIntent().getStringExtra("extra_id");
		focusCount = getIntent().getStringExtra("extra_focus");
		fansCount = getIntent().getStringExtra("extra_fans");

		backButton = (ImageView) findViewById(R.id.back_img);
		focusTab = (RelativeLayout) findViewById(R.id.focus_tab);
		focusTabText = (TextView) findViewById(R.id.tv_focus_tab);
		focusTabIndicator = findViewById(R.id.focus_tab_indicator);
		fansTab = (RelativeLayout) findViewById(R.id.fans_tab);
		fansTabText = (TextView) findViewById(R.id.tv_fans_tab);
		fansTabIndicator = findViewById(R.id.fans_tab_indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		backButton.setOnClickListener(this);
		focusTab.setOnClickListener(this);
		fansTab.setOnClickListener(this);
		// Both tab counts are set only when the follow count is non-empty.
		if (!TextUtils.isEmpty(focusCount)) {
			focusTabText.setText("关注" + focusCount);
			fansTabText.setText("粉丝" + fansCount);
		}
		focusFragment = new FoucusFansFragment();
		Bundle bundle = new Bundle();
		// Type 2 is the follow list and type 1 is the fans list. Their order in the list below
		// matches tab positions 0 and 1.
		bundle.putInt("extra_type", 2);
		bundle.putString("extra_id", userId);
		focusFragment.setArguments(bundle);
		fansFragment = new FoucusFansFragment();
		bundle = new Bundle();
		bundle.putInt("extra_type", 1);
		bundle.putString("extra_id", userId);
		fansFragment.setArguments(bundle);

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(focusFragment);
		fragments.add(fansFragment);

		FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
		adapter.setFragments(fragments);

		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		selectTab(currentPosition);
		// The receiver is registered once and unregistered in onDestroy.
		if (refreshReceiver == null) {
			refreshReceiver = new FocusStatusReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("focus_fans_broadcast");
			registerReceiver(refreshReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
		refreshReceiver = null;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		selectTab(currentPosition);
	}
}
