/*
 * Applies a loaded page of UserZan entries to UserInfoZanActivity's list. It hides the progress
 * bar, switches between the list and emptyText, sets whether more can be loaded and updates the
 * adapter.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.bean.UserZan;
import com.zallalin.wanwan.task.UserZanCallback;

import java.util.List;

final class UserZanResultCallback implements UserZanCallback {
	final UserInfoZanActivity activity;

    UserZanResultCallback(UserInfoZanActivity activity) {
        this.activity = activity;
    }

    /**
     * Mode 1 is a refresh and mode 2 a load-more. A null first page hides the list and shows emptyText; a null later page keeps the list.
     */
    public final void onUserZanListLoaded(int mode, List<UserZan> users)
    {
        activity.progressBar.setVisibility(View.GONE);
        if(users == null) {
            if(mode == 1) {
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                activity.listView.stopRefresh();
            } else
                activity.listView.stopLoadMore();
        } else {
            // An empty first page is treated like a null one for the views, but it still reaches
            // setItems below, which clears the adapter.
            if(mode == 1 && users.size() == 0) {
                activity.listView.c(false);
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                if(activity.listView.getVisibility() == View.GONE)
                    activity.listView.setVisibility(View.VISIBLE);
                activity.listView.c(true);
                activity.emptyText.setVisibility(View.GONE);
            }
            // A page with fewer than 20 entries turns load-more off: 15 entries disable it, while
            // 20 keep it on.
            if(users.size() < 20)
                activity.listView.setLoadMoreEnabled(false);
            else
                activity.listView.setLoadMoreEnabled(true);
            if(mode == 1)
            {
                activity.adapter.setItems(users);
                activity.adapter.notifyDataSetChanged();
                activity.listView.stopRefresh();
            } else
            if(mode == 2)
            {
                activity.listView.stopLoadMore();
                // An empty later page appends nothing and leaves the adapter unnotified; load-more
                // was already turned off above.
                if(users.size() > 0)
                {
                    activity.adapter.addItems(users);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
