/*
 * A tap on empty map area deselects the current shop: every marker gets back the unselected icon
 * matching its product's specs, and the activity is then given a null shop through selectShop.
 */
package com.zallalin.wanwan.activity.map;

import android.os.Bundle;

import com.zallalin.wanwan.bean.Product;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.Iterator;

final class ShopMapClickListener implements BaiduMap.OnMapClickListener {
    final NearByShopActivity activity;

    ShopMapClickListener(NearByShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves POI taps unhandled by this listener.
        return false;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        if (activity.markers != null && activity.markers.size() > 0) {
            Iterator<Marker> markers = activity.markers.iterator();
            while (markers.hasNext()) {
                Marker m = markers.next();
                Bundle bundle = m.getExtraInfo();
                // Each marker carries its Product in extraInfo under "Product", put there by
                // ShopSearchTask.
                Product p = (Product) bundle.getSerializable("Product");
                // Specs "1" to "4" pick one of four plain icons; any other value sets a null icon.
                m.setIcon("1".equals(p.getSpecs()) ? activity.typeOneIcon : "2".equals(p.getSpecs()) ? activity.typeTwoIcon : "3".equals(p.getSpecs()) ? activity.typeThreeIcon : "4".equals(p.getSpecs()) ? activity.typeFourIcon : null);
            }
        }
        NearByShopActivity.selectShop(activity, null);
    }
}
