/*
 * Handles a tap on a shop marker: it resets every marker to its plain icon, gives the tapped one
 * the selected icon for its specs, records it as selected and passes its product to the activity.
 */
package com.zallalin.wanwan.activity.map;

import android.os.Bundle;

import com.zallalin.wanwan.bean.Product;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.Iterator;

final class ShopMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final NearByShopActivity activity;

    ShopMarkerClickListener(NearByShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers are identified by z-index, which ShopSearchTask sets to each product's position
        // in the list; tapping the marker already selected changes nothing.
        if (activity.selectedIndex != marker.getZIndex()) {
            if (activity.markers != null && activity.markers.size() > 0) {
                Iterator<Marker> markers = activity.markers.iterator();
                while (markers.hasNext()) {
                    Marker m = markers.next();
                    Bundle bundle = m.getExtraInfo();
                    Product p = (Product) bundle.getSerializable("Product");
                    m.setIcon("1".equals(p.getSpecs()) ? activity.typeOneIcon : "2".equals(p.getSpecs()) ? activity.typeTwoIcon : "3".equals(p.getSpecs()) ? activity.typeThreeIcon : "4".equals(p.getSpecs()) ? activity.typeFourIcon : null);
                }
            }
            activity.selectedIndex = marker.getZIndex();
            Bundle bundle = marker.getExtraInfo();
            Product p = (Product) bundle.getSerializable("Product");

            // Specs outside "1" to "4" leave the tapped marker with a null icon.
            marker.setIcon("1".equals(p.getSpecs()) ? activity.selectedTypeOneIcon : "2".equals(p.getSpecs()) ? activity.selectedTypeTwoIcon : "3".equals(p.getSpecs()) ? activity.selectedTypeThreeIcon : "4".equals(p.getSpecs()) ? activity.selectedTypeFourIcon : null);
            NearByShopActivity.selectShop(activity, p);
        }
        // Returning true consumes the tap in every case, including repeat taps on the selected
        // marker.
        return true;
    }
}
