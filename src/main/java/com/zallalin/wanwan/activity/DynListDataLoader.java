/*
 * Applies feed load results to DynListActivity's list view, loading view, theme strip and adapter.
 * onStart shows the loading text only on the first page, and only when the loading view is already
 * visible. onMapLoaded treats types 1 and 3 as a full reload, which stops pull-to-refresh and
 * replaces the adapter data. Any other type is an append, which stops load-more and adds to the
 * data. The map carries themeList and dynList entries, and a null map means no data arrived.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.bean.Theme;
import com.zallalin.wanwan.task.MapCallback;

import java.util.List;
import java.util.Map;

final class DynListDataLoader implements MapCallback {
    final DynListActivity dynListActivity;

    DynListDataLoader(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void onStart() {
        if (dynListActivity.loadingView != null) {
            // Later pages, or a hidden loading view, get no loading text here.
            if ((dynListActivity.pageNo == 1) && (dynListActivity.loadingView.getVisibility() == View.VISIBLE)) {
                dynListActivity.loadingView.showLoading("努力加载中...");
            }
        }
    }

    @Override
    public final void onMapLoaded(int type, Map<String, Object> map) {
        // The unread count refreshes on every result, including a null map.
        dynListActivity.refreshUnreadCount();
        if ((type == 1) || (type == 3)) {
            dynListActivity.listView.stopRefresh();
        } else {
            dynListActivity.listView.stopLoadMore();
        }
        if ((type == 1) || (type == 3)) {
            // On a reload with a null map, the error text appears only if the loading view is
            // visible, and the theme strip is always hidden.
            if (map == null) {
                if (dynListActivity.loadingView != null && dynListActivity.loadingView.getVisibility() == View.VISIBLE) {
                    dynListActivity.loadingView.showMessage("网络异常");
                    dynListActivity.loadingView.stopLoading();
                }
                dynListActivity.themeLayout.setVisibility(View.GONE);
            } else {
                List<Theme> themes = (List<Theme>) map.get("themeList");
                if (themes != null && themes.size() != 0) {
                    dynListActivity.themeLayout.setVisibility(View.VISIBLE);
                    dynListActivity.themeLayout.setThemes(themes);
                    // Each reload that has themes installs a new ThemeClickListener bound to this
                    // loader.
                    dynListActivity.themeLayout.setOnThemeClickListener(new ThemeClickListener(this));
                } else {
                    dynListActivity.themeLayout.setVisibility(View.GONE);
                }
                List<?> dyns = (List<?>) map.get("dynList");
                if (dyns != null && dyns.size() != 0) {
                    if (dynListActivity.loadingView != null) {
                        dynListActivity.loadingView.stopLoading();
                        dynListActivity.loadingView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or missing dynList on a reload shows the empty-content message
                    // instead of hiding the loading view.
                    if (dynListActivity.loadingView != null) {
                        if ((dynListActivity.loadingView != null) && (dynListActivity.loadingView.getVisibility() == View.VISIBLE)) {
                            dynListActivity.loadingView.showMessage("还没有内容哦");
                            dynListActivity.loadingView.stopLoading();
                        }
                    }
                }
            }
        } else {
            // An append always hides the loading view, whatever the map holds.
            if (dynListActivity.loadingView != null) {
                dynListActivity.loadingView.stopLoading();
                dynListActivity.loadingView.setVisibility(View.GONE);
            }
        }
        // With a null map, neither the load-more switch nor the adapter changes.
        if (map != null) {
            List<?> dyns = (List<?>) map.get("dynList");
            // setLoadMoreEnabled() gets false for fewer than 20 items, so 19 gives false and 20 gives true. A
            // missing dynList counts as fewer.
            if ((dyns == null) || (dyns.size() < 20)) {
                dynListActivity.listView.setLoadMoreEnabled(false);
            } else {
                dynListActivity.listView.setLoadMoreEnabled(true);
            }
            // refresh data
            if ((type == 1) || (type == 3)) {
                dynListActivity.adapter.setData(map);
            } else {
                dynListActivity.adapter.addData(map);
            }
        }
    }
}
