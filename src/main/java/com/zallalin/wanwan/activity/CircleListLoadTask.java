/*
 * Loads one page of circle content for TabWanQuanFm off the UI thread and applies it on return.
 * Mode 1 is a refresh: it resets the paging state, rebuilds the header row of circles and replaces
 * the adapter items, while any other mode appends. The paging cursor lives in the fragment's
 * pendingId and pageNo. doInBackground reads them and onPostExecute advances them, so the next
 * load continues where this one stopped.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.interest.InterestCircleResult;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public final class CircleListLoadTask extends AsyncTask {
	final TabWanQuanFm fragment;
    private int mode;

    public CircleListLoadTask(TabWanQuanFm fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    protected final Object doInBackground(Object params[])
    {
        // A refresh clears the cursor and restarts at page 1 before the request is built.
        if(mode == 1)
        {
            fragment.pendingId = null;
            fragment.pageNo = 1;
        }
        String latitude = fragment.preferences.getString("latitude", "");
        String longitude = fragment.preferences.getString("longitude", "");
        InterestCircleResult result = InterestCircleApi.fetchDynamicPage(fragment.pageNo, fragment.pendingId, longitude, latitude);
        return result;
    }

    protected final void onPostExecute(Object obj)
    {
        InterestCircleResult result = (InterestCircleResult)obj;
        fragment.listView.onRefreshComplete();
        // A null result on page 1 shows a fixed message in loadingView. When loadingView is null,
        // the else branch runs instead, and a null refresh result then only hides the header.
        if(fragment.loadingView != null && result == null && fragment.pageNo == 1)
        {
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.loadingView.setMessage("\u6682\u65E0\u6570\u636E");
            fragment.loadingView.stopLoading();
        } else
        {
            if(fragment.loadingView != null)
            {
                fragment.loadingView.setVisibility(View.GONE);
                fragment.loadingView.stopLoading();
                TabWanQuanFm.hideLoadingView(fragment);
            }
            if(mode == 1)
                if(result == null)
                {
                    fragment.headerView.setVisibility(View.GONE);
                } else
                {
                    fragment.headerView.setVisibility(View.VISIBLE);
                    List<Wanquan> circles = result.wanquans;
                    if(circles != null && circles.size() != 0)
                    {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.headerTip.setVisibility(View.VISIBLE);
                        // Old rows are removed first, so a repeated refresh does not stack
                        // duplicate circles.
                        fragment.headerContainer.removeAllViews();
                        for(int i = 0; i < result.wanquans.size(); i++)
                        {
                            View itemView = fragment.inflater.inflate(0x7f03012a, null);
                            ImageView badgeImg = (ImageView)itemView.findViewById(0x7f060463);
                            ImageView imgIcon = (ImageView)itemView.findViewById(0x7f0601d9);
                            TextView tvTitle = (TextView)itemView.findViewById(0x7f0601bd);
                            TextView tvDesc = (TextView)itemView.findViewById(0x7f0601f4);
                            Wanquan circle = result.wanquans.get(i);
                            tvTitle.setText(circle.getName());
                            tvDesc.setText(circle.description);
                            fragment.imageLoader.loadImage(circle.getImage(), imgIcon);
                            // The badge key joins the user id and the circle id: user 7 and circle
                            // 12 give wanquan_newdyn_7_12. A stored count above 0 shows the badge.
                            String cacheKey = String.format("wanquan_newdyn_%s_%s", UserUtil.currentUser.getUserId(), circle.getId());
                            String dynCount = CacheUtils.loadConfig(fragment.homeActivity, cacheKey, "0");
                            if(Integer.valueOf(Integer.parseInt(dynCount)).intValue() > 0)
                            {
                                badgeImg.setVisibility(View.VISIBLE);
                            } else
                            {
                                badgeImg.setVisibility(View.INVISIBLE);
                            }
                            // The listener gets the same key and badge view, so a click resets
                            // exactly this circle's counter.
                            itemView.setOnClickListener(new CircleItemClickListener(this, cacheKey, badgeImg, circle));
                            fragment.headerContainer.addView(itemView);
                        }

                    } else
                    {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.headerTip.setVisibility(View.GONE);
                    }
                }
            if(result != null)
            {
                // The returned title becomes the cursor for the next page. pageNo advances only
                // when a result arrived, so a failed load retries the same page.
                fragment.pendingId = result.getTitle();
                fragment.pageNo = 1 + fragment.pageNo;
                // A page of 20 or more contents enables pulling from the end to load more. A page
                // of 12 contents leaves only pull-from-start.
                if(result.getContents() != null && result.getContents().size() >= 20)
                {
                    fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else
                {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if(mode == 1)
                {
                    fragment.adapter.setItems(result.getContents());
                } else
                {
                    fragment.adapter.addItems(result.getContents());
                }
            }
        }
    }
}
