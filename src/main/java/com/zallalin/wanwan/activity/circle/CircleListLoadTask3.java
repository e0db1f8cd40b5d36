/*
 * Loads one page of circle content for WanQuanOtherFragment and puts it into the fragment's
 * adapter and pull-to-refresh list. doInBackground picks the location query for type 3 and the
 * plain query for the other types, using the fragment's page and keyword. onPostExecute fills page
 * 1 with extra marker entries, appends later pages, and moves the page counter forward only when
 * content came back. The fragment's page, keyword, loadingView, listView and adapter are the
 * shared state; the reload receivers reset page to 1 before they start a new task.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;

import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.interest.InterestCircle;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.InterestCircleResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

final class CircleListLoadTask3 extends AsyncTask {

    public CircleListLoadTask3(WanQuanOtherFragment owner, int type) {
        fragment = owner;
        loadType = type;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        Object result;
        // Type 3 sends the stored coordinates, each defaulting to an empty string, with longitude
        // given before latitude.
        if (loadType == 3) {
            String latitude = fragment.prefs.getString("latitude", "");
            String longitude = fragment.prefs.getString("longitude", "");
            result = InterestCircleApi.queryDynamicsByType((new StringBuilder())
                    .append(fragment.page).toString(), fragment.keyword, 3, longitude,
                    latitude);
        } else {
            result = InterestCircleApi.queryDynamics((new StringBuilder())
                            .append(fragment.page).toString(), fragment.keyword, loadType);
        }
        return result;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The loading text appears only while the loading view is still visible, which is the case
        // on the first load.
        if (fragment.loadingView.getVisibility() == View.VISIBLE)
            fragment.loadingView.showLoading("正在加载...");
        // Page 1 sends a null keyword; the keyword the server returns is stored below and reused
        // for the pages that follow.
        if (fragment.page == 1)
            fragment.keyword = null;
    }

    @Override
    protected final void onPostExecute(Object rawResult) {
        InterestCircleResult result = (InterestCircleResult) rawResult;
        super.onPostExecute(result);
        // A task cancelled by a reload leaves the list alone, so a late reply cannot overwrite the
        // fresh one.
        if (!isCancelled()) {
            if (fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
            // A null result means the request failed and falls through to the failure branch.
            if (result != null) {
                if (fragment.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.loadingView.stopLoading();
                    fragment.loadingView.setVisibility(View.GONE);
                }
                List<InterestCircle> recommendCircles = result
                        .getCircleList();
                List<InterestCircleContent> contentList = result
                        .getContentList();
                result.getTotal();
                boolean success = false;
                // A full page of exactly 10 entries turns on pull-up for more; a shorter page
                // means the end, so only pull-down refresh stays.
                if (contentList != null && contentList.size() > 0) {
                    success = true;
                    if (contentList.size() == 10) {
                        fragment.listView.setMode(Mode.BOTH);
                    } else {
                        fragment.listView.setMode(Mode.PULL_FROM_START);
                    }
                }
                if (fragment.page == 1) {
                    fragment.keyword = result.getKeyword();
                    if (contentList == null) {
                        contentList = new ArrayList<InterestCircleContent>();
                    }
                    // the first page carries extra entries that are marked by their type
                    if (loadType == 2) {
                        // Type 2 with no content gets one entry of type "8" so the list has
                        // something to show.
                        if (contentList.size() <= 0) {
                            InterestCircleContent nullEntity = new InterestCircleContent();
                            nullEntity.setType("8");
                            contentList.add(0, nullEntity);
                        }
                    } else {
                        // For types 0 and 1 a recommendation entry of type "11" goes first when
                        // circles came back, then a label entry (13 for type 0, 12 for type 1).
                        // For example, type 0 with circles gives [11, 13, content...], and type 1
                        // without circles gives [12, content...].
                        if (loadType == 0 || loadType == 1) {
                            int count = 0;
                            if (recommendCircles != null
                                    && recommendCircles.size() > 0) {
                                InterestCircleContent recommendEntity = new InterestCircleContent();
                                recommendEntity
                                        .setCircleList(recommendCircles);
                                recommendEntity.setType("11");
                                contentList.add(0, recommendEntity);
                                count = 1;
                            }
                            int type = loadType;
                            if (type == 0) {
                                type = 13;
                            } else {
                                type = 12;
                            }
                            InterestCircleContent labelEntity = new InterestCircleContent();
                            labelEntity.setType((new StringBuilder())
                                    .append(type).toString());
                            contentList.add(count, labelEntity);
                        }
                    }
                    // Page 1 replaces the adapter data; later pages are appended.
                    fragment.adapter.setData(contentList);
                } else {
                    fragment.adapter.appendData(contentList);
                }
                // An empty page leaves page unchanged, so the next load asks for the same page
                // again.
                if (success) {
                    fragment.page++;
                }
            } else {
                // The failure text replaces the loader only during the first load; later failures
                // just end the refresh.
                if (fragment.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.loadingView.stopLoading();
                    fragment.loadingView.showFailure("网络异常");
                }
            }
        }
    }

    private int loadType;
    final WanQuanOtherFragment fragment;

}
