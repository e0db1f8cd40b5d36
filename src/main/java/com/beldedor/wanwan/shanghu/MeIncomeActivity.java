/*
 * Hosts a single MeIncomeFm2 page inside a ViewPager, under a title bar whose left button goes
 * back. onCreate inflates the layout, wraps the one fragment in a FragmentTabAdapter backed by the
 * support fragment manager, and attaches that adapter to the pager. The page-change callbacks are
 * registered but do nothing.
 */
package com.beldedor.wanwan.shanghu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益
 * 
 */
public class MeIncomeActivity extends BaseFragmentActivity implements
		OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;

	// /////////////////////// override methods /////////////////////////////
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * Only the title bar's left button is registered with this listener, and it acts as the back
	 * key.
	 */
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.titlebar_left_btn)
			onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_keeper);

		findViewById(R.id.titlebar_left_btn).setOnClickListener(this);

		MeIncomeFm2 fmNewCoupon = new MeIncomeFm2();

		FragmentTabAdapter adapter = new FragmentTabAdapter(
				getSupportFragmentManager());
		// The list order is the page order, so with one entry the pager has one page.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(fmNewCoupon);
		adapter.setFragments(fragments);

		viewPager = (ViewPager) findViewById(R.id.coupon_list_pager);
		viewPager.setAdapter(adapter);

		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(this);
	}

}
