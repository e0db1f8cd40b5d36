/*
 * Moves the shop map to one product's position: run() stores a LatLng built from the product's
 * getWeight() as latitude and getVolume() as longitude in the activity's centerLocation, then
 * animates the map there.
 */
package com.zallalin.wanwan.activity.map;

import com.zallalin.wanwan.bean.Product;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

final class ShopLocateRunnable implements Runnable {
    final NearByShopActivity activity;
    private final Product product;

    ShopLocateRunnable(NearByShopActivity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void run() {
        activity.centerLocation = new LatLng(product.getWeight(), product.getVolume());
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.centerLocation));
    }
}
