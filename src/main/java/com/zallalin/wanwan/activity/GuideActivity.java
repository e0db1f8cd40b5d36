/*
 * Shows a four-page intro ViewPager with a row of four dots, and saves the current app version in
 * the user preferences as version_name when it opens. GuidePagerAdapter receives the four drawable
 * ids. GuidePageChangeListener and GuideEnterClickListener react to paging and to the enter
 * button. updateIndicator sets the dot alpha and the visibility of the dots and button for a page
 * position.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

public class GuideActivity extends FragmentActivity {
	Context context;
	LinearLayout indicatorLayout;
	ImageView firstDot;
	ImageView secondDot;
	ImageView thirdDot;
	ImageView fourthDot;
	ImageView enterButton;
	private SharedPreferences prefs;

	// highlights the dot of the current page; the last page shows the enter button instead of the dots
	static void updateIndicator(GuideActivity activity, int position) {
		activity.indicatorLayout.setVisibility(View.VISIBLE);
		activity.enterButton.setVisibility(View.GONE);
		if (position == 0) {
			activity.firstDot.setAlpha(1.0F);
			activity.secondDot.setAlpha(0.6F);
			activity.thirdDot.setAlpha(0.6F);
			activity.fourthDot.setAlpha(0.6F);
		} else if (position == 1) {
			activity.secondDot.setAlpha(1.0F);
			activity.firstDot.setAlpha(0.6F);
			activity.thirdDot.setAlpha(0.6F);
			activity.fourthDot.setAlpha(0.6F);
		} else if (position == 2) {
			activity.thirdDot.setAlpha(1.0F);
			activity.firstDot.setAlpha(0.6F);
			activity.secondDot.setAlpha(0.6F);
			activity.fourthDot.setAlpha(0.6F);
		} else if (position == 3) {
			activity.fourthDot.setAlpha(1.0F);
			activity.firstDot.setAlpha(0.6F);
			activity.secondDot.setAlpha(0.6F);
			activity.thirdDot.setAlpha(0.6F);
			activity.indicatorLayout.setVisibility(View.GONE);
			activity.enterButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		context = this;
		prefs = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
		viewPager = (ViewPager) findViewById(R.id.new_guide_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.guide_hint_layout);
		firstDot = (ImageView) findViewById(R.id.guide_first_dot);
		secondDot = (ImageView) findViewById(R.id.guide_second_dot);
		thirdDot = (ImageView) findViewById(R.id.guide_third_dot);
		fourthDot = (ImageView) findViewById(R.id.guide_fourth_dot);
		enterButton = (ImageView) findViewById(R.id.guide_enter_button);
		enterButton.setOnClickListener(new GuideEnterClickListener(this));
		pagerAdapter = new GuidePagerAdapter(this, guideImages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		// The version is saved as soon as the guide opens, without waiting for the enter button.
		// commit writes it synchronously.
		String currentName = CommonUtil.getAppVersion(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("version_name", currentName);
		editor.commit();
	}

	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	/**
	 * Array order is page order, and the four entries match the four dots, with position 3 as the
	 * last page.
	 */
	private int[] guideImages = { R.drawable.feat_one, R.drawable.feat_two,
			R.drawable.feat_three, R.drawable.feat_four };
}
