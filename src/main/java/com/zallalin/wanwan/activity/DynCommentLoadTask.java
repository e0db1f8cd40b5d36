/*
 * Loads the detail of one dynamic post and a page of its comments in the background, then fills
 * DynCommentActivity with the result. Page 1 replaces the adapter data and sets the post,
 * ownership flags, counters and like button; later pages only append. The list's pull mode depends
 * on how many comments came back, and a failed first page swaps the list and bottom bar for the
 * empty view.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;
import java.util.Map;

/**
 * 加载兴趣内容数据任务
 */
final class DynCommentLoadTask extends AsyncTask<String, Integer, Map<String, Object>> {
    /**
     * 刷新页号
     */
    private int page = 1;
    final DynCommentActivity activity;

    /**
     * i is the page number; 1 means a fresh load that replaces everything.
     */
    public DynCommentLoadTask(DynCommentActivity activity, int i) {
        this.activity = activity;
        this.page = i;
    }

    @Override
    protected final Map<String, Object> doInBackground(String... params) {
        // params[0] and params[1] are passed straight to fetchDynamicDetail, so execute needs
        // both.
        return InterestCircleApi.fetchDynamicDetail(params[0], params[1]);
    }

    @Override
    protected final void onPostExecute(Map<String, Object> result) {
        // The raw result is kept in cacheMap even on failure, and the page-1 branch reads from it
        // afterwards.
        this.activity.cacheMap = result;
        // Only page 1 can fall through to the empty view; a later page with a null result still
        // takes this branch and passes cacheMap to appendData as it is.
        if (page != 1 || (result != null && result.get("dyn") != null)) {
            activity.commentListView.onRefreshComplete();
            activity.commentListView.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            // A page of 20 or more comments enables pulling from both ends, fewer only from the
            // start; e.g. 20 gives BOTH, 19 gives PULL_FROM_START.
            if (result != null && result.get("commList") != null && ((List) result.get("commList")).size() >= 20) {
                activity.commentListView.setMode(Mode.BOTH);
            } else {
                activity.commentListView.setMode(Mode.PULL_FROM_START);
            }
            if (page == 1) {
                activity.content = (InterestCircleContent) activity.cacheMap.get("dyn");
                if (!(UserUtil.currentUser == null || !UserUtil.currentUser.getId()
                        .equals(activity.content.getUserId()))) {
                    DynCommentActivity.bindOwnerActions(activity);
                }
                // isOwnContent is true only when the current user id equals content.location.
                if (UserUtil.currentUser == null || !UserUtil.currentUser.getId()
                        .equals(activity.content.location)) {
                    activity.isOwnContent = false;
                } else {
                    activity.isOwnContent = true;
                }
                activity.commentAdapter.setData(activity.cacheMap);
                List dataList = (List) activity.cacheMap.get("commList");
                // viewType must be a decimal string or parseInt throws. It is remapped to the
                // adapter's display type: e.g. 19 becomes 5, 18 becomes 4, and an unlisted 3
                // passes through unchanged.
                int type = Integer.parseInt(activity.content.getViewType());
                if (type == 1) {
                    activity.commentAdapter.setDisplayType(dataList, 0);
                } else if (type == 2) {
                    activity.commentAdapter.setDisplayType(dataList, 2);
                } else if (type == 4) {
                    activity.commentAdapter.setDisplayType(dataList, 3);
                } else if (type == 19) {
                    activity.commentAdapter.setDisplayType(dataList, 5);
                } else if (type == 20) {
                    activity.commentAdapter.setDisplayType(dataList, 6);
                } else if (type == 18) {
                    activity.commentAdapter.setDisplayType(dataList, 4);
                } else {
                    activity.commentAdapter.setDisplayType(dataList, type);
                }
                activity.setLikeCount(
                        activity.content.getPraiseCount());
                activity.setCommentCount(activity.content.getCommentCount());
                if (!(UserUtil.currentUser == null || !UserUtil.currentUser.getId()
                        .equals(activity.content.getUserId()))) {
                    DynCommentActivity.bindOwnerActions(activity);
                }
                // The like button shows the praised icon and blue text when the current user has
                // praised the post, otherwise the default icon and description colour.
                int drawable = R.drawable.icon_btn_praise;
                int color = R.color.color_item_desc;
                if (activity.content.isPraise()) {
                    drawable = R.drawable.icon_btn_praised;
                    color = R.color.color_btn_text_blue;
                }
                activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                        activity.getResources().getDrawable(drawable), null, null, null);
                activity.likeCountView.setTextColor(activity.getResources().getColor(color));
            } else {
                activity.commentAdapter.appendData(activity.cacheMap);
            }
            return;
        }
        // Reached only for page 1 with no result or no "dyn" entry.
        activity.commentListView.onRefreshComplete();
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.commentListView.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
    }
}
