/*
 * Shows a horizontal RecyclerView of city tabs above a ViewPager of fragments, and selectCategory
 * keeps the two in step. onCreate reads the city and object ids from the intent and wires the
 * views and adapters. It then puts one hand-built entry in cities and starts
 * MoreBarCityLoadRunnable on a background thread. Clicks on a tab and page changes are passed to
 * the MoreBar listener objects, each given this activity.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.adapter.CityAdapter;
import com.zallalin.wanwan.adapter.FragmentTabAdapter;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreBarActivity extends ZallalinFragmentActivity implements View.OnClickListener {

	ViewPager categoryPager;
	FragmentTabAdapter fragmentAdapter;
	TextView titleView;
	View loadingContainer;
	LoadingView loadingView;

	private RecyclerView cityList;
	CityAdapter cityAdapter;
	
	List<City> cities;
    String cityId;
	/**
	 * These empty strings are replaced in onCreate by the intent extras, which are null when
	 * absent.
	 */
	String objId = "";
	String fatherObjId = "";

    public final void selectCategory(int position) {
		// The pager moves, and the analytics event fires, only when the position differs from the
		// current page. The tab selection and scroll are applied every time, so a call with the
		// current page still brings the tab strip back in line.
		if(categoryPager.getCurrentItem() != position){
			MobclickAgent.onEvent(getApplicationContext(), "Category_Change");
			categoryPager.setCurrentItem(position);
		}
		cityAdapter.setSelectedIndex(position);
		cityList.scrollToPosition(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131099946:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903482);
        cityId = getIntent().getStringExtra("cityid");
		objId = getIntent().getStringExtra("objid");
		fatherObjId = getIntent().getStringExtra("f_objid");
		findViewById(2131099946).setOnClickListener(this);
		loadingContainer = findViewById(2131101028);
		titleView = (TextView) findViewById(2131100144);
		loadingView = (LoadingView) findViewById(2131099893);

		cityList = (RecyclerView) findViewById(2131101029);
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.HORIZONTAL);
		cityList.setLayoutManager(llm);
		cityAdapter = new CityAdapter(this);
		cityAdapter.setOnCityClickListener(new MoreBarTabClickListener(this));
		cityList.setAdapter(cityAdapter);
		
		fragmentAdapter = new FragmentTabAdapter(getSupportFragmentManager());
		fragments = new ArrayList<Fragment>();
		categoryPager = (ViewPager) findViewById(2131099991);
		categoryPager.setAdapter(fragmentAdapter);
		categoryPager.setOnPageChangeListener(new MoreBarPageChangeListener(this));
		
		cities = new ArrayList<City>();
		// cities is filled before the loader thread starts, so at that point this entry is the
		// first element.
		City c = new City();
		c.setName("0");
		c.setCode("附近");
		cities.add(c);
		// The load runs on a new plain Thread, not the UI thread, and receives this activity.
		new Thread(new MoreBarCityLoadRunnable(this)).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    List<Fragment> fragments;
    
    String fatherIdHolder;

	/**
	 * Field initializers run during construction, before onCreate, so this Handler already exists
	 * when the loader thread is started.
	 */
	Handler handler = new MoreBarCityHandler(this);
	
}
