package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.bean.Home;

import java.util.List;

/**
 * Loads one page of events of the fragment's type near the user's city and place; the events and
 * the circle cards among them go to the list as home items.
 */
final class YewanTypeLoadTask extends AsyncTask {
    final YewanTypeFragment fragment;
    private final int page;

    YewanTypeLoadTask(YewanTypeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return HuoDongApi.getHome(String.valueOf(fragment.type), fragment.cityId, fragment.longitude,
                fragment.latitude, page);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Home home = (Home) obj;
        super.onPostExecute(home);
        if (isCancelled()) {
            return;
        }
        fragment.listView.onRefreshComplete();
        List items = home == null ? null : YewanTypeFragment.buildItems(home.huodongList, home.wanquanList);
        if (page == 1 && (items == null || items.size() == 0)) {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.loadingView.stopLoading();
            fragment.loadingView.showMessage("\u6682\u65E0\u6570\u636E");
        } else {
            fragment.loadingView.stopLoading();
            fragment.loadingView.setVisibility(View.GONE);
        }
        if (items != null) {
            // A full page of 20 events may have more behind it, so pull-up stays on.
            int count = home.huodongList == null ? 0 : home.huodongList.size();
            fragment.listView.setMode(count >= 20 ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
            if (page == 1) {
                fragment.adapter.setItems(items);
            } else {
                fragment.adapter.appendItems(items);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (page == 1 && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.showLoading("\u6B63\u5728\u52A0\u8F7D\u4E2D...");
        }
    }
}
