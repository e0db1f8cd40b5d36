/*
 * Loads one page of bookings for a given id, twenty per request, into the booking list activity.
 * The page index is fixed by the constructor. The result decides the pull mode, whether the
 * adapter's list is replaced or extended, and what the loading view shows.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class YewanBookingLoadTask extends AsyncTask {
	final YewanBookingListActivity activity;

    private String userId;
    private int pageIndex;

    public YewanBookingLoadTask(YewanBookingListActivity yewanBookingListActivity, String actId, int page) {
        super();
        activity = yewanBookingListActivity;
        userId = actId;
        pageIndex = page;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // The page size "20" sent here is the same size the pull-mode check below compares
        // against.
        return HuoDongApi.getYewanBookings(userId, new StringBuilder(String.valueOf(pageIndex)).toString(), "20");
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
        // An empty first page shows the no-booking message and hides the list; otherwise the
        // loading view is hidden and the list is shown.
        if (pageIndex == 1 && (list == null || list.size() == 0)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.stopLoading();
            activity.loadingView.showMessage("还没有任何人预约你的夜玩哦~");
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.loadingView.stopLoading();
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
        if (list != null) {
            // activity.bookings holds only the latest page, not the whole list, and onPreExecute
            // reads it to decide whether a first-page load needs the spinner.
            activity.bookings = list;
            // For example, 20 items enables pull-up for more, while 7 means the last page was
            // reached.
            if (list.size() >= 20) {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (pageIndex == 1) {
                activity.adapter.setList(list);
            } else {
                activity.adapter.addList(list);
            }
        } else if (pageIndex > 1) {
            // The page never arrived, so the next pull-up asks for it again.
            activity.pageNo = pageIndex - 1;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The spinner only appears on a first-page load while nothing is held in bookings yet, so
        // a refresh over existing bookings keeps them on screen.
        if (activity.loadingView != null && pageIndex == 1 && (activity.bookings == null || activity.bookings.size() == 0)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.showLoading("请稍后...");
        }
    }
}
