/*
 * Loads the shop home data off the UI thread and turns it into the ordered row list shown by the
 * fragment's adapter. doInBackground copies the saved coordinates from the fragment's preferences
 * into the fragment's latitude and longitude fields, then requests the home data for
 * TabShopFragment.selectedCityId. onPostExecute stops the list's loading state and tells the
 * scroll callback that the load ended. Only on a code-1000 reply does it fill the banner pager and
 * replace the adapter rows. The task reads the fragment's prefs, adapter and view fields directly,
 * so the fragment must set them before execute is called.
 */
package com.zallalin.wanwan.activity.fragment.shop;

import com.zallalin.wanwan.activity.TabShopFragment;
import com.zallalin.wanwan.api.HomeApi;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.JingxuanContent;
import com.zallalin.wanwan.bean.User;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the shop home data on a background thread in doInBackground and builds the adapter rows
 * in onPostExecute. The task holds a strong reference to its fragment.
 */
final class HomeLoadTask extends AsyncTask {

    /**
     * Replaced by the first execute argument when one is given.
     */
    private String type = "99";

    /**
     * Both callbacks read this fragment's fields, and doInBackground also writes to them.
     */
    final ShopTypeFragment fragment;

    HomeLoadTask(ShopTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Every caller in ShopTypeFragment passes a one-element String[], so this cast holds; a
        // null parentType still gives a non-empty array, and type then becomes null.
        String[] types = (String[]) params;
        // Missing coordinates fall back to empty strings, which are passed to the request
        // unchanged.
        fragment.latitude = fragment.prefs.getString("latitude", "");
        fragment.longitude = fragment.prefs.getString("longitude", "");
        if (types != null && types.length > 0) {
            type = types[0];
        }
        Home shopType = null;
        // up to three attempts until the server answers with code 1000
        for (int i = 0; i < 3; i++) {
            // A null reply or any other code leads to another attempt. After the third failure the
            // last reply, which may be null, is returned, and onPostExecute then skips building
            // rows.
            shopType = HomeApi.getHomeByLocation(TabShopFragment.selectedCityId, fragment.latitude,
                    fragment.longitude, "");
            if (shopType != null && shopType.getCode() == 1000) {
                break;
            }
        }
        return shopType;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Home shopType = (Home) result;
        super.onPostExecute(shopType);
        // When isCancelled() returns true, nothing touches the UI.
        if (!isCancelled()) {
            // The loading image fades and the callback fires even when the request failed, so the
            // refresh state ends whether or not data arrived.
            if (fragment.listView != null) {
                fragment.listView.fadeOutLoadingImage();
            }
            if (fragment.scrollCallback != null) {
                fragment.scrollCallback.onLoadComplete();
            }
            // When the reply failed, the adapter keeps its previous rows.
            if (shopType != null && shopType.getCode() == 1000) {
                List<HomeItem> homeItems = shopType.getBanner();
                if (fragment.pointViewPager != null) {
                    fragment.pointViewPager.setAdverts(homeItems);
                }
                List<HomeItem> topHomeList = shopType.getEnterList();
                List<User> wanyouList = shopType.getWanyouList();
                List<HomeItem> basketballHomeList = shopType.getThemeList();
                List<JingxuanContent> torch = shopType.getBarList();
                // rows for the adapter; the numbers are the adapter's view types
                List<HomeItem> subItems = new ArrayList<HomeItem>();
                // Example: a reply with a non-empty enter list, two bar entries, a theme list and
                // a wanyou list produces view types 7, 11, 8, 9, 12, 10, 10, 13, 15, 14. An empty
                // list drops only its own rows, while types 7, 11, 9, 12 and 15 are added on every
                // successful load.
                HomeItem topTitle = new HomeItem();
                topTitle.setViewType(7);
                topTitle.disableClickable();
                subItems.add(topTitle);
                HomeItem topLine = new HomeItem();
                topLine.setViewType(11);
                topLine.disableClickable();
                subItems.add(topLine);
                if (topHomeList != null && topHomeList.size() > 0) {
                    HomeItem topItem = new HomeItem();
                    topItem.setViewType(8);
                    topItem.setEnterList(topHomeList);
                    topItem.disableClickable();
                    subItems.add(topItem);
                }
                topLine = new HomeItem();
                topLine.setViewType(9);
                topLine.disableClickable();
                subItems.add(topLine);
                topLine = new HomeItem();
                topLine.setViewType(12);
                topLine.disableClickable();
                subItems.add(topLine);
                if (torch != null && torch.size() > 0) {
                    // Each bar entry gets its own type-10 row, while each of the other lists is
                    // packed whole into a single row.
                    for (int i = 0; i < torch.size(); ++i) {
                        HomeItem item = new HomeItem();
                        item.setViewType(10);
                        item.setBarContent(torch.get(i));
                        item.disableClickable();
                        subItems.add(item);
                    }
                }
                if (basketballHomeList != null && basketballHomeList.size() > 0) {
                    HomeItem tiyuTitle = new HomeItem();
                    tiyuTitle.setViewType(13);
                    tiyuTitle.disableClickable();
                    tiyuTitle.setThemeList(basketballHomeList);
                    subItems.add(tiyuTitle);
                }
                HomeItem wanyouTitle = new HomeItem();
                wanyouTitle.setViewType(15);
                wanyouTitle.disableClickable();
                subItems.add(wanyouTitle);
                if (wanyouList != null && wanyouList.size() > 0) {
                    HomeItem neighborItem = new HomeItem();
                    neighborItem.setViewType(14);
                    neighborItem.setWanyouList(wanyouList);
                    neighborItem.disableClickable();
                    subItems.add(neighborItem);
                }
                // setItems receives the complete row list, and the banner adverts go to the header
                // pager separately above.
                fragment.adapter.setItems(subItems);
            }
        }
    }
}
