/*
 * Lets the user pick a date for a product and lists the activities loaded for that date. onCreate
 * takes the product id from the intent or saved state and registers this activity as the title,
 * date-selection and refresh callback of its views. The first onResume, with no date chosen yet,
 * fills the date strip with the next seven days and starts ActivitiesLoadTask, while later resumes
 * reload the list for the chosen date. Choosing a new date serves it from activitiesCache when
 * present, or else clears the adapter and starts an OrganizeListTask with the user's location.
 * onDestroy cancels both tasks.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.OrganizeAdapter;
import com.zallalin.wanwan.bean.shop.ActivitiesShop;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.shop.DateChooseView;
import com.zallalin.wanwan.view.shop.OnConfirmListener;
import com.zallalin.wanwan.view.shop.OnDateTagSelectedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitiesChooseActivity extends ZallalinFragmentActivity implements ScrollPositionCallback, OnDateTagSelectedListener, OnConfirmListener {
	private TitleLayout titleLayout;
	LoadingView loadingView;
	DateChooseView dateChooseView;
	private ActivitiesLoadTask dateTask;
	OrganizeAdapter adapter;
	String productId;
	String selectedDate = "";
	OrganizeListTask activitiesTask;
	/**
	 * Keyed by the date string; a hit lets onDateTagSelected show that date's list without
	 * starting a task.
	 */
	Map<String, List<ActivitiesShop>> activitiesCache = new HashMap<String, List<ActivitiesShop>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities_choose);
		productId = getIntent().getStringExtra("extra_product_id");
		// The saved bundle is read only when the intent gave no id.
		if (TextUtils.isEmpty(productId) && savedInstanceState != null) {
			productId = savedInstanceState.getString("extra_product_id");
		}
		titleLayout = (TitleLayout) findViewById(R.id.title_lay);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		dateChooseView = (DateChooseView) findViewById(R.id.date_choose_view);
		titleLayout.setScrollPositionCallback(this);
		dateChooseView.setOnDateSelectedListener(this);
		dateChooseView.setOnRefreshListener(this);
		dateChooseView.addFooterSpace(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dateTask != null) {
			dateTask.cancel(false);
		}
		dateTask = null;
		if (activitiesTask != null) {
			activitiesTask.cancel(false);
		}
		activitiesTask = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// An empty selectedDate means no date was picked yet, so the date strip is built and the
		// dates are loaded instead of a list.
		if (TextUtils.isEmpty(selectedDate)) {
			List<DateTag> date = DateUtil.getNextSevenDays("");
			dateChooseView.setDates(date);
			dateTask = new ActivitiesLoadTask(this);
			dateTask.execute(new Void[0]);
		} else {
			// location[0] and location[1] are passed to the task in that order, as in every other
			// OrganizeListTask call here.
			String[] location = UserUtil.getLocation(getApplicationContext());
			activitiesTask = new OrganizeListTask(this, productId, selectedDate, location[0], location[1], false);
			activitiesTask.execute(new Void[0]);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("extra_product_id", productId);
	}

	@Override
	public final void onPositionChanged(int position) {
		// Position 0 reported by the title layout closes the screen like the back key.
		if (position == 0) {
			onBackPressed();
		}
	}

	@Override
	public final void onDateTagSelected(DateTag date) {
		// The running load is cancelled only for another date; the same date keeps its load.
		if (activitiesTask != null && !TextUtils.equals(selectedDate, date.getDate())) {
			activitiesTask.cancel(false);
		}
		// Turns a null selectedDate into "" so the equals call below cannot throw.
		if (TextUtils.isEmpty(selectedDate)) {
			selectedDate = "";
		}
		if (!selectedDate.equals(date.getDate())) {
			selectedDate = date.getDate();
			// Reuse already loaded activities for this date
			if (activitiesCache.containsKey(selectedDate)) {
				List<ActivitiesShop> activities = activitiesCache.get(selectedDate);
				adapter.setData(activities, selectedDate);
			} else {
				// Empties the shown list for the new date until its task delivers results.
				if (adapter != null) {
					adapter.setData(null, selectedDate);
				}
				String[] location = UserUtil.getLocation(getApplicationContext());
				activitiesTask = new OrganizeListTask(this, productId, selectedDate, location[0], location[1], false);
				activitiesTask.execute(new Void[0]);
			}
		}
	}

	@Override
	public final void onConfirm() {
		String[] location = UserUtil.getLocation(getApplicationContext());
		// This is the same load as a date change, but with the final flag true. selectedDate is
		// still "" here if no date was chosen yet.
		activitiesTask = new OrganizeListTask(this, productId, selectedDate, location[0], location[1], true);
		activitiesTask.execute(new Void[0]);
	}
}
