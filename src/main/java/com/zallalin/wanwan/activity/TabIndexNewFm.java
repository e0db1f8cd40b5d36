/*
 * Shows a paged list for a chosen city and location, with a city picker popup in the title bar.
 * onActivityCreated binds the list and its refresh and load listeners, opens the user prefs and
 * builds the city popup, which starts a background thread to load cities. loadPage builds each
 * request from the page counter, the selected city id, coordinates from the fields or prefs, and
 * the logged-in user id, then runs NewLoadTask on the thread pool. The handler, listeners, popup
 * adapter, runnable and task are each constructed with this fragment.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.IndexNewAdapter;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class TabIndexNewFm extends Fragment implements OnClickListener{
	HomeTabActivity activity;
	XListView listView;
	IndexNewAdapter adapter;
	TextView cityView;
	PopupWindow cityPopup;
	TextView titleView;
	//城市选择列表Adapter
	CityPopupAdapter cityAdapter;
	//已经选择的某一个城市
	String cityId;
	/**
	 * Cities for the popup; while null or empty, a tap on the city title starts another load.
	 */
	List<City> cities;
	SharedPreferences prefs;
	ImageView locationIcon;
	private NewLoadTask loadTask;
	/**
	 * Starts at 1; loadPage(1) resets it and any other type raises it by one before the request.
	 */
	private int pageNo = 1;
	
	String cityName;
	/**
	 * Location sent with page requests; while latitude is empty, loadPage refills both coordinates
	 * from the prefs file.
	 */
	String longitude;
	String latitude;
	public Handler handler = new TabIndexNewHandler(this);
	
	/**
	 * Builds the full-screen city popup and its adapter, then starts loading cities so the list
	 * can fill before the popup is first shown.
	 */
	private void showCityPopup() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_city_window, null);
		cityPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        cityPopup.setBackgroundDrawable(new BitmapDrawable());
        cityPopup.setOutsideTouchable(true);
        ListView cityListView = (ListView)contentView.findViewById(R.id.list_index_popup_city);
        cityAdapter = new CityPopupAdapter(this, activity);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new TabIndexNewItemClickListener(this));
        loadCities();
	}
	
	private void loadCities() {
		// Each call starts a new thread running CityLoadRunnable with this fragment.
		new Thread(new CityLoadRunnable(this)).start();
	}
	

	//分页加载数据
	public final void loadPage(int requestType) {
		// A call made while the previous task is still running is dropped. Example: with pageNo 3,
		// loadPage(2) raises it to 4 and sends pageno=4, pagesize=20.
		if (loadTask == null || loadTask.getStatus() != Status.RUNNING) {
			String url = Constant.URL_INDEX_NEW_LIST;
			Map<String, Object> map = new HashMap<String, Object>();
			if (requestType == 1) {
				pageNo = 1;
			} else {
				pageNo++;
			}
			map.put("pageno", pageNo);
			map.put("pagesize", 20);
			// cityid is sent only once a non-empty city id has been set.
			if (cityId != null && !"".equals(cityId)) {
				map.put("cityid", cityId);
			}
			if (latitude == null || "".equals(latitude)) {
				latitude = prefs.getString("latitude", "");
				longitude = prefs.getString("longitude", "");
			}
			// lat and lnt go out together whenever latitude is non-empty, even if longitude is
			// empty.
			if (latitude != null && !"".equals(latitude)) {
				map.put("lat", latitude);
				map.put("lnt", longitude);
			}
			if (UserUtil.currentUser != null) {
				map.put("uid",  UserUtil.currentUser.getUserId());
			}
			String query = CommonUtil.buildParams(map);
			loadTask = new NewLoadTask(this, requestType);
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, query);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (HomeTabActivity) getActivity();
		// The private user prefs file opened here is where loadPage reads saved coordinates.
		prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		listView = (XListView)getView().findViewById(R.id.list_index);
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.g();
		listView.setXListViewListener(new TabIndexNewRefreshListener(this));
		adapter = new IndexNewAdapter(activity);
		listView.a(adapter);
		listView.a(new TabIndexNewLoadListener(this));
		cityView = (TextView) getView().findViewById(R.id.tab_index_new_title_city);
		cityView.setOnClickListener(this);
		locationIcon = (ImageView) getView().findViewById(R.id.tab_index_new_title_icon);
		locationIcon.setImageResource(R.drawable.intro_btn_address);
		locationIcon.setVisibility(View.VISIBLE);
		titleView = (TextView) getView().findViewById(R.id.tab_index_new_title_content);
		// Building the popup here starts the city load at startup, before the city title is ever
		// tapped.
		showCityPopup();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.tab_index_new_title_city:
				MobclickAgent.onEvent(activity.getApplicationContext(), "Shop002");
				// If no popup exists yet, this tap only builds it and starts the city load;
				// nothing is shown.
				if (cityPopup == null) {
					showCityPopup();
				} else {
					// An empty city list triggers another load before the popup drops down.
					if (cities == null || cities.size() == 0) {
						loadCities();
					}
					cityPopup.showAsDropDown(v);
				}
				break;
		}
	}

	public void onPause() {
        super.onPause();
        activity.pager.getCurrentIndex();
	}

	public void onResume() {
        super.onResume();
        activity.pager.getCurrentIndex();
	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tabindex_new, container, false);
	}
}
