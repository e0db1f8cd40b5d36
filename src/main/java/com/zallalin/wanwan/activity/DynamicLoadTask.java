/*
 * Runs one user-page request off the main thread and applies the result on the main thread.
 * doInBackground builds the userid/pageno map and, for page 1 only, also stores the follow answer
 * in focus, which onPostExecute reads afterwards. A null page or a page without a user shows the
 * network-error message and leaves activity.page unchanged, so the next load asks for the same
 * page again.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.MyActivitiesApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserPage;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one page of the viewed user's page (Constant.USER_PAGE_URL): page 1 fills the header wall,
 * the title, the whole list (activities, circles, dynamics) and whether I follow the user (isFocus);
 * later pages append dynamics.
 */
final class DynamicLoadTask extends AsyncTask {

    final ZallalinOtherUserActivity activity;
    private final int page;
    /** The isFocus answer of page 1: 1 when I follow the user. */
    int focus;

    DynamicLoadTask(ZallalinOtherUserActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    final void cancel() {
        cancel(true);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", activity.userId);
        map.put("pageno", String.valueOf(page));
        if (page == 1) {
            focus = UserUtil.fetchPendingCount(activity.userId);
        }
        return MyActivitiesApi.fetchUserPage(map);
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserPage userPage = (UserPage) result;
        super.onPostExecute(userPage);
        if (isCancelled()) {
            return;
        }
        User user = userPage == null ? null : userPage.getUser();
        if (user == null) {
            activity.listView.setLoadMoreState(false, "");
            if (activity.loadingView != null) {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.setMessage("网络异常");
                activity.loadingView.stopLoading();
            }
            return;
        }
        if (activity.loadingView != null) {
            activity.loadingView.stopLoading();
            activity.loadingView.setVisibility(View.GONE);
            ZallalinOtherUserActivity.clearLoadingView(activity);
        }
        List dyns = userPage.getDynList();
        if (page == 1) {
            activity.user = user;
            // Any focus value other than 1 counts as not followed.
            activity.followed = focus == 1;
            activity.headWall.bindUser(user);
            activity.titleView.setText(user.getName());
            activity.adapter.setContents(ZallalinOtherUserActivity.buildContentList(userPage.wanquanList, user,
                    dyns, user.getName(), userPage.huodongList));
        } else if (dyns != null) {
            activity.adapter.addContents(dyns);
        }
        // The page cursor advances only on success: after page 1 it becomes 2, so the next
        // load-more asks for page 2.
        activity.page = page + 1;
        // An empty or missing dynamic list sets the footer to the no-more text; otherwise the
        // footer text is cleared.
        activity.listView.setLoadMoreState(false, dyns == null || dyns.size() == 0 ? "暂无更多" : "");
    }
}
