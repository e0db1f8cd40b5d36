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
     * i is the page number. Page 1 is a fresh load that replaces the header content.
     */
    public DynCommentLoadTask(DynCommentActivity activity, int i) {
        this.activity = activity;
        this.page = i;
    }

    @Override
    protected final Map<String, Object> doInBackground(String... params) {
        // Expects two arguments, passed through as given.
        return InterestCircleApi.fetchDynamicDetail(params[0], params[1]);
    }

    @Override
    protected final void onPostExecute(Map<String, Object> result) {
        this.activity.contentMap = result;
        // Page 1 needs a "dyn" entry, else the empty view shows. Later pages take this branch even
        // with a null result.
        if (page != 1 || (result != null && result.get("dyn") != null)) {
            activity.refreshLayout.onRefreshComplete();
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.inputLayout.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            // 20 or more comments turn on pull-up loading. Fewer allow only pull-down refresh.
            if (result != null && result.get("commList") != null && ((List) result.get("commList")).size() >= 20) {
                activity.refreshLayout.setMode(Mode.BOTH);
            } else {
                activity.refreshLayout.setMode(Mode.PULL_FROM_START);
            }
            if (page == 1) {
                activity.content = (InterestCircleContent) activity.contentMap.get("dyn");
                if (!(UserUtil.currentUser == null || !UserUtil.currentUser.getId()
                        .equals(activity.content.getUserId()))) {
                    DynCommentActivity.bindOwnerActions(activity);
                }
                // isOwner is true only when the current user id equals content.location.
                if (UserUtil.currentUser == null || !UserUtil.currentUser.getId()
                        .equals(activity.content.location)) {
                    activity.isOwner = false;
                } else {
                    activity.isOwner = true;
                }
                activity.commentAdapter.setData(activity.contentMap);
                // viewType must parse as an integer. Mapping: 1→0, 2→2, 4→3, 18→4, 19→5, 20→6.
                // Other values pass through unchanged.
                int type = Integer.parseInt(activity.content.getViewType());
                if (type == 1) {
                    activity.commentAdapter.setDisplayType(activity.dataList, 0);
                } else if (type == 2) {
                    activity.commentAdapter.setDisplayType(activity.dataList, 2);
                } else if (type == 4) {
                    activity.commentAdapter.setDisplayType(activity.dataList, 3);
                } else if (type == 19) {
                    activity.commentAdapter.setDisplayType(activity.dataList, 5);
                } else if (type == 20) {
                    activity.commentAdapter.setDisplayType(activity.dataList, 6);
                } else if (type == 18) {
                    activity.commentAdapter.setDisplayType(activity.dataList, 4);
                } else {
                    activity.commentAdapter.setDisplayType(activity.dataList, type);
                }
                DynCommentActivity.bindPraiseCount(activity,
                        activity.content.getPraiseCount());
                activity.bindCommentCount(activity.content.getCommentCount());
                if (!(UserUtil.currentUser == null || !UserUtil.currentUser.getId()
                        .equals(activity.content.getUserId()))) {
                    DynCommentActivity.bindOwnerActions(activity);
                }
                int drawable = R.drawable.icon_btn_praise;
                int color = R.color.color_item_desc;
                // A praised item shows the filled icon in blue. Otherwise it shows the plain icon
                // in the desc color.
                if (activity.content.isPraise()) {
                    drawable = R.drawable.icon_btn_praised;
                    color = R.color.color_btn_text_blue;
                }
                activity.praiseText.setCompoundDrawablesWithIntrinsicBounds(
                        activity.getResources().getDrawable(drawable), null, null, null);
                activity.praiseText.setTextColor(activity.getResources().getColor(color));
            } else {
                // Later pages append to the list instead of replacing it.
                activity.commentAdapter.appendData(activity.contentMap);
            }
            return;
        }
        activity.refreshLayout.onRefreshComplete();
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.GONE);
        activity.inputLayout.setVisibility(View.GONE);
    }
}
