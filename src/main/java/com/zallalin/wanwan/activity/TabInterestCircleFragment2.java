/*
 * Shows two circle lists in a ViewPager under a two-tab header. Both pages are
 * WanQuanOtherFragment instances that differ only in the type argument, 1 or 2. selectTab keeps
 * the header colours and the pager position in step, and header clicks and a page listener built
 * around this fragment reach it. A broadcast receiver is registered once in onActivityCreated and
 * unregistered in onDestroy. The add button opens AddDynActivity only after the login check
 * passes.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.WanQuanOtherFragment;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TabInterestCircleFragment2 extends Fragment implements View.OnClickListener {

	private ViewPager pager;
	private TextView tabOne;
	private TextView tabTwo;

	private View indicatorOne;
	private View indicatorTwo;
	private InterestRefreshReceiver circleChangeReceiver;

	/**
	 * Dims both tabs first and then highlights the requested one. A value other than 0 or 1 leaves
	 * both tabs dimmed but still moves the pager. The CC alpha is 204/255, which is about 80%
	 * opacity.
	 */
	public final void selectTab(int tab) {

		tabOne.setTextColor(Color.parseColor("#CCFFFFFF"));
		tabTwo.setTextColor(Color.parseColor("#CCFFFFFF"));
		indicatorOne.setBackgroundColor(Color.parseColor("#121211"));
		indicatorTwo.setBackgroundColor(Color.parseColor("#121211"));

		if (tab == 0) {
			tabOne.setTextColor(Color.parseColor("#FFFFFF"));
			indicatorOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
		} else if (tab == 1) {
			tabTwo.setTextColor(Color.parseColor("#FFFFFF"));
			indicatorTwo.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		// Skips setCurrentItem when the pager is already on the tab, so no redundant page change
		// is requested.
		if (pager.getCurrentItem() != tab) {
			pager.setCurrentItem(tab);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getView().findViewById(R.id.btn_add_tjel2).setOnClickListener(this);
		tabOne = (TextView) getView().findViewById(R.id.tab_quan8_filter1);
		tabTwo = (TextView) getView().findViewById(R.id.tab_quan8_filter2);

		indicatorOne = getView().findViewById(R.id.indicator1);
		indicatorTwo = getView().findViewById(R.id.indicator2);

		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);

		WanQuanOtherFragment tab1 = new WanQuanOtherFragment();
		Bundle bd = new Bundle();
		// Both pages use the same argument key, and only the value (1 or 2) tells them apart.
		bd.putInt("com.zallalin.wanwan.activity.circle.WanQuanJingXuanFragment.TYPE", 1);
		tab1.setArguments(bd);

		WanQuanOtherFragment tab2 = new WanQuanOtherFragment();
		Bundle bd2 = new Bundle();
		bd2.putInt("com.zallalin.wanwan.activity.circle.WanQuanJingXuanFragment.TYPE", 2);
		tab2.setArguments(bd2);

		FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
		List<Fragment> fs = new ArrayList<Fragment>();
		fs.add(tab1);
		fs.add(tab2);
		adapter.setFragments(fs);

		pager = (ViewPager) getView().findViewById(R.id.quan9_pager2);
		pager.setAdapter(adapter);
		// A limit of 3 is larger than the two pages, so both pages stay alive once created.
		pager.setOffscreenPageLimit(3);

		// This must come after pager is assigned, because selectTab reads and moves it.
		selectTab(0);

		pager.addOnPageChangeListener(new InterestPageChangeListener(this));

		// The null check stops a second registration if onActivityCreated runs again on the same
		// instance.
		if (circleChangeReceiver == null) {
			circleChangeReceiver = new InterestRefreshReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			this.getActivity().registerReceiver(circleChangeReceiver, intentFilter);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.tab_quan8_filter1) {
			selectTab(0);
		} else if (viewId == R.id.tab_quan8_filter2) {
			selectTab(1);
		} else if (viewId == R.id.btn_add_tjel2) {
			if (CommonUtil.checkLogin(getActivity())) {
				Intent i3 = new Intent(this.getActivity(), AddDynActivity.class);
				startActivity(i3);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_wanquan_tabs, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (circleChangeReceiver != null) {
			// Unregistration goes through getActivity(), so the fragment must still be attached
			// when onDestroy runs.
			this.getActivity().unregisterReceiver(circleChangeReceiver);
			circleChangeReceiver = null;
		}
	}
}
