/*
 * Loads one page of the current user's orders for the fragment's orderType on a background thread,
 * then shows it in the fragment's pull-to-refresh list, loading view and adapter. The fragment's
 * pageIndex is shared state. onPreExecute and onPostExecute read it to tell a first page from a
 * later one. onPostExecute advances it after each non-null result, so the next run asks for the
 * following page. YewanOrderStateReceiver resets it to 1 before it starts a new task.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

/** Loads one page of the user's event orders in the fragment's state (orderType). */
final class YewanOrderLoadTask extends AsyncTask {
    final YewanOrderTypeFragment fragment;

    YewanOrderLoadTask(YewanOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // Runs off the UI thread and needs UserUtil.currentUser to be set; the state and page
        // number go to the API as strings.
        return HuoDongApi.getOrdersByState(UserUtil.currentUser.getUserId(), String.valueOf(fragment.orderType),
                String.valueOf(fragment.pageIndex));
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        // A cancelled task, such as one replaced by the state receiver, or a fragment without a
        // list, leaves both the UI and pageIndex untouched.
        if (isCancelled() || fragment.listView == null) {
            return;
        }
        fragment.listView.onRefreshComplete();
        // The message shows only when the first page is empty or failed; an empty later page just
        // hides the loading view and keeps the rows already shown.
        if (fragment.pageIndex == 1 && (list == null || list.size() == 0)) {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.loadingView.stopLoading();
            fragment.loadingView.showMessage("\u6682\u65E0\u6570\u636E");
        } else {
            fragment.loadingView.stopLoading();
            fragment.loadingView.setVisibility(View.GONE);
        }
        if (list != null) {
            // A full page of 20 may have more behind it, so pull-up stays on.
            fragment.listView.setMode(list.size() >= 20 ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
            if (fragment.pageIndex == 1) {
                fragment.adapter.setItems(list);
            } else {
                fragment.adapter.appendItems(list);
            }
            // Advances only on a non-null result, so after a failed load the same page is asked
            // for again; for example, a page-1 result of 20 rows sets pageIndex to 2.
            fragment.pageIndex++;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (fragment.pageIndex == 1 && fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.showLoading("\u6B63\u5728\u52A0\u8F7D\u4E2D...");
        }
    }
}
