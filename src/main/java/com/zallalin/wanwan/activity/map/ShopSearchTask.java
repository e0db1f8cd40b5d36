/*
 * Fetches the products near a coordinate off the main thread and turns them into map markers:
 * doInBackground calls AddressApi.fetchProducts, and onPostExecute replaces the map's overlays and
 * the activity's markers list with one marker per product. Each marker's z-index is its list
 * position and its extraInfo holds the Product, which the click listeners read back to restore
 * icons and track the selection. The activity's mapMoved flag decides whether the first product
 * starts selected, and shopsLoaded is set after a batch is drawn.
 */
package com.zallalin.wanwan.activity.map;

import android.os.Bundle;

import com.zallalin.wanwan.api.AddressApi;
import com.zallalin.wanwan.bean.Product;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ShopSearchTask extends AsyncTask {
    final NearByShopActivity activity;
    /**
     * Coordinates are kept as the strings the callers build and passed on unchanged.
     */
    private String longitude;
    private String latitude;

    public ShopSearchTask(NearByShopActivity activity, String longitude, String latitude) {
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Runs off the main thread; the argument order is longitude then latitude.
        return AddressApi.fetchProducts(longitude, latitude);
    }

    @Override
    protected final void onPostExecute(Object data) {
        List<Product> products = (List<Product>) data;
        super.onPostExecute(products);
        // The result is dropped when isCancelled() is true, the activity is finishing, or the list is null
        // or empty; existing markers then stay.
        if (!isCancelled() && !activity.isFinishing() && products != null && products.size() > 0) {
            if (activity.baiduMap != null) {
                // Clearing the map removes every overlay, so old markers vanish before the new
                // batch is drawn.
                activity.baiduMap.clear();
            }
            NearByShopActivity.selectShop(activity, null);
            if (activity.markers == null) {
                activity.markers = new ArrayList();
            }
            activity.markers.clear();
            // -1 matches no z-index, so after a moved map any marker tap counts as a new
            // selection; 0 matches the first marker, which is drawn selected below.
            activity.selectedIndex = activity.mapMoved ? -1 : 0;
            int index = 0;
            Iterator productsIterator = products.iterator();
            while (productsIterator.hasNext()) {
                Product p = (Product) productsIterator.next();
                LatLng latLng = new LatLng(p.getWeight(), p.getVolume());
                BitmapDescriptor des = null;
                // the first marker starts out selected unless the map was moved
                boolean isFirst = false;
                if ("1".equals(p.getSpecs())) {
                    des = activity.typeOneIcon;
                    if (index == 0 && !activity.mapMoved) {
                        isFirst = true;
                        des = activity.selectedTypeOneIcon;
                    }
                } else if ("2".equals(p.getSpecs())) {
                    des = activity.typeTwoIcon;
                    if (index == 0 && !activity.mapMoved) {
                        isFirst = true;
                        des = activity.selectedTypeTwoIcon;
                    }
                } else if ("3".equals(p.getSpecs())) {
                    des = activity.typeThreeIcon;
                    if (index == 0 && !activity.mapMoved) {
                        isFirst = true;
                        des = activity.selectedTypeThreeIcon;
                    }
                } else if ("4".equals(p.getSpecs())) {
                    des = activity.typeFourIcon;
                    if (index == 0 && !activity.mapMoved) {
                        isFirst = true;
                        des = activity.selectedTypeFourIcon;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("Product", p);

                // zIndex(index) is the value ShopMarkerClickListener compares with selectedIndex.
                MarkerOptions options = new MarkerOptions().position(latLng).icon(des).zIndex(index).extraInfo(bundle);
                Marker marker = (Marker) activity.baiduMap.addOverlay(options);
                activity.markers.add(marker);

                // Example: mapMoved false and a first product with specs "2" gives it
                // selectedTypeTwoIcon and selects it; with specs "5" its icon is null and no shop
                // is selected, though selectedIndex is 0.
                if (isFirst && !activity.mapMoved) {
                    NearByShopActivity.selectShop(activity, p);
                }
                index++;
            }
            // Runs after every marker exists, so the fit covers the whole batch.
            NearByShopActivity.fitMapToMarkers(activity);
            activity.shopsLoaded = true;
        }
    }
}
