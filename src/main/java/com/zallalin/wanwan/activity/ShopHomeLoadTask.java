/*
 * Loads a page of the shop home feed for TabShopFragment2, retrying the request, and fills the
 * fragment's list from the result. Page 1 sets the banners and replaces the list with activity and
 * circle items built by TabShopFragment2.buildItems, while later pages append activity items only.
 * The fragment's pageIndex is the shared cursor: it is sent with each request and advanced after
 * each page that returns code 1000.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.api.HomeApi;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of shop home data for TabShopFragment2 in the background and applies the
 * returned Home in onPostExecute.
 */
final class ShopHomeLoadTask extends AsyncTask {
	final TabShopFragment2 fragment;

    private String retryTag = "99";

    ShopHomeLoadTask(TabShopFragment2 fragment) {
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object... params)
    {
        Home home = null;
        fragment.latitude = fragment.prefs.getString("latitude", "");
        fragment.longitude = fragment.prefs.getString("longitude", "");
        // Makes up to three attempts and stops at the first result with code 1000; otherwise the
        // last result, null or another code, is returned. For example, null, null and then code
        // 1000 make three calls and return the third.
        for(int i = 0; i < 3; i++)
        {
            String tag = retryTag;
            home = HomeApi.getHomeByLocation(TabShopFragment2.selectedCityId, 
            		fragment.latitude, fragment.longitude, (new StringBuilder(String.valueOf(fragment.pageIndex))).toString());
            if(home != null && home.getCode() == 1000)
            {
                break;
            }
        }

        return home;
    }

    protected final void onPostExecute(Object obj)
    {
        Home home = (Home)obj;
        super.onPostExecute(home);
        // A cancelled task touches no views.
        if(!isCancelled())
        {
            if(fragment.listView != null)
            {
                fragment.listView.stopRefresh();
            }
            if(fragment.loadingView.getVisibility() == View.VISIBLE)
            {
                fragment.loadingView.stopLoading();
                fragment.loadingView.setVisibility(View.GONE);
            }
            if(home != null)
            {
                if(home.getCode() == 1000)
                {
                    List banners = home.getBanner();
                    // Banners are applied only on page 1, and only when headerPager exists.
                    if(fragment.pageIndex == 1 && fragment.headerPager != null)
                    {
                        fragment.headerPager.setBanners(banners);
                    }
                    // On pages after the first, each activity list becomes a HomeItem of view type
                    // 17 and is appended. The method then returns before the page-1 path below.
                    if(fragment.pageIndex != 1)
                    {
                        List huodongs;
                        List extraItems;
                        huodongs = home.huodongList;
                        extraItems = new ArrayList();
                        // An empty page parses as a null list: nothing is appended.
                        for(int i = 0; huodongs != null && i < huodongs.size(); i++)
                        {
                            HomeItem homeItem = new HomeItem();
                            homeItem.huodongList = (HuodongList)huodongs.get(i);
                            homeItem.setViewType(17);
                            extraItems.add(homeItem);
                        }

                        fragment.listAdapter.addItems(extraItems);
                        fragment.pageIndex = 1 + fragment.pageIndex;
                        fragment.listView.setLoadMoreState(false, "");
                        return;
                    }
                }
                // Reached for page 1 with code 1000, or for any page with another code.
                if(home.getCode() == 1000)
                {
                    List huodongList;
                    List huodongItems;
                    List items;
                    List wanquanList;
                    huodongList = home.huodongList;
                    wanquanList = home.wanquanList;
                    items = TabShopFragment2.buildItems(huodongList, wanquanList);
                    huodongItems = items;
                    if(huodongItems != null && huodongItems.size() > 0)
                    {
                        fragment.listAdapter.setItems(huodongItems);
                        fragment.listView.setLoadMoreState(false, "");
                    } else
                    {
                        // An empty first page still advances pageIndex, and the footer shows a
                        // fixed message instead of items.
                        fragment.listView.setLoadMoreState(false, "\u6682\u65E0\u66F4\u591A");
                    }
                    fragment.pageIndex = 1 + fragment.pageIndex;
                } else
                {
                    fragment.listView.setLoadMoreState(false, "\u6682\u65E0\u66F4\u591A");
                }
            } else
            {
                // A null result after all attempts leaves pageIndex unchanged, so the next load
                // requests the same page.
                fragment.listView.setLoadMoreState(false, "\u6682\u65E0\u66F4\u591A");
            }
        }
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
