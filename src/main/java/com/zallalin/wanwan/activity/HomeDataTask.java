package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HomeApi;
import com.zallalin.wanwan.bean.Home;

/**
 * Loads the home data of the chosen city (HomeApi.getHomeByCity) and shows the adverts and the
 * two recommended products; the refresh indicator and the loading view end either way.
 */
final class HomeDataTask extends AsyncTask {

	final TabIndexShopFragment fragment;

	HomeDataTask(TabIndexShopFragment fragment) {
		this.fragment = fragment;
	}

	final void start(Object[] params) {
		execute(params);
	}

	final void stop() {
		cancel(true);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return HomeApi.getHomeByCity(TabIndexShopFragment.selectedCityId, 1);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Home home = (Home) result;
		super.onPostExecute(home);
		if (isCancelled()) {
			return;
		}
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.finishRefresh("");
		}
		if (home != null && home.getCode() == 1000) {
			if (fragment.loadingView != null) {
				fragment.loadingView.stopLoading();
				fragment.loadingView.setVisibility(View.GONE);
			}
			fragment.home = home;
			TabIndexShopFragment.showHome(fragment, home);
		} else if (fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
			fragment.loadingView.setTipText("网络异常");
			fragment.loadingView.stopProgress();
		}
	}
}
