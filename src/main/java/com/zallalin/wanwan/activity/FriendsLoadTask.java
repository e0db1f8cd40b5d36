/*
 * Loads one page of friends for FoucusFansFragment. doInBackground calls UserUtil.fetchFriends
 * with the fragment's userId, fansType and location, and onPostExecute applies the result on the
 * UI thread. loadType 1 replaces the fragment's friends list and resets the adapter, while any
 * other type appends to it. onPreExecute shows the spinner only for type 1, and pulling from the
 * end is allowed only after a full page.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.bean.Friends;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FriendsLoadTask extends AsyncTask<Void, Void, Friends> {
    private int loadType;
    final FoucusFansFragment foucusFansFragment;

    public FriendsLoadTask(FoucusFansFragment activity, int type) {
        foucusFansFragment = activity;
        loadType = type;
    }

    @Override
    protected final Friends doInBackground(Void... params) {
        // The fragment's fields are read on the background thread when the task runs, not when it
        // is built.
        return UserUtil.fetchFriends(foucusFansFragment.userId, loadType, foucusFansFragment.fansType,
                foucusFansFragment.longitude, foucusFansFragment.latitude);
    }

    @Override
    protected final void onPostExecute(Friends friends) {
        super.onPostExecute(friends);
        // A cancelled task skips every view update, including stopping the pull indicator.
        if (isCancelled()) {
            return;
        }
        if (foucusFansFragment.listView != null) {
            foucusFansFragment.listView.onRefreshComplete();
        }
        foucusFansFragment.loadedFriends = friends.getList();
        if (loadType == 1 && (foucusFansFragment.loadedFriends == null || foucusFansFragment.loadedFriends.size() == 0)) {
            if (foucusFansFragment.loadingView != null) {
                foucusFansFragment.loadingView.setVisibility(View.VISIBLE);
                foucusFansFragment.loadingView.stopLoading();
                // fansType 2 picks the no-follows text, and any other value the no-fans text.
                if (foucusFansFragment.fansType == 2) {
                    foucusFansFragment.loadingView.showMessage("暂无关注~");
                } else {
                    foucusFansFragment.loadingView.showMessage("暂无粉丝~");
                }
            }
        } else {
            if (foucusFansFragment.loadingView != null) {
                foucusFansFragment.loadingView.stopLoading();
                foucusFansFragment.loadingView.setVisibility(View.GONE);
            }
        }
        if (foucusFansFragment.loadedFriends != null) {
            // updateFocus runs on every non-null page, before the rows are merged.
            foucusFansFragment.updateFocus();
            // At least 20 rows enable both pull directions: 20 rows allow loading more, while 19
            // allow only refresh.
            if (foucusFansFragment.loadedFriends.size() >= 20) {
                foucusFansFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                foucusFansFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (loadType == 1) {
                foucusFansFragment.friends.clear();
                foucusFansFragment.friends.addAll(foucusFansFragment.loadedFriends);
                foucusFansFragment.adapter.setFriends(foucusFansFragment.friends);
            } else {
                // Appends add to the same friends list and only call notifyDataSetChanged, without
                // calling setFriends again.
                foucusFansFragment.friends.addAll(foucusFansFragment.loadedFriends);
                foucusFansFragment.adapter.notifyDataSetChanged();
            }
        } else if (loadType == 1) {
            // A null list clears all rows on a type 1 load. Appends keep the rows already shown.
            foucusFansFragment.friends.clear();
            foucusFansFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (foucusFansFragment.loadingView != null) {
            if (loadType == 1) {
                foucusFansFragment.loadingView.setVisibility(View.VISIBLE);
                foucusFansFragment.loadingView.showLoading("");
            }
        }
    }
}
