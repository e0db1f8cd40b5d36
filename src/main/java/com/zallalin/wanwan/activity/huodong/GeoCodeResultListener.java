/*
 * Relays geocoder replies to the address-picking activity. A forward lookup either recenters the
 * map through moveToLocation or shows a not-found message. A reverse lookup fills the activity's
 * suggestion list and its district and city fields. The listener keeps no state of its own: it
 * writes straight into the activity's poiResults, addressHistory, district and city, which the
 * result adapter and the keyword search read later.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Address;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;

/**
 * 逆地理编码查询返回结果监听
 */
final class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final HuoDongAddAddressActivity2 activity;

    GeoCodeResultListener(HuoDongAddAddressActivity2 huoDongAddAddressActivity) {
        this.activity = huoDongAddAddressActivity;

    }

    /**
     * 地址转换成坐标
     */
    @Override
    public final void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only the location decides the branch; the result's error code is not consulted.
        if (geoCodeResult.getLocation() != null) {
            HuoDongAddAddressActivity2.moveToLocation(activity, geoCodeResult.getLocation());
        } else {
            activity.showMessage("无此地址，请重新输入");
        }
    }

    /**
     * 坐标转换成地址
     */
    @Override
    public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        activity.poiResults = reverseGeoCodeResult.getPoiList();
        // A null or empty POI list leaves the previous addressHistory and adapter contents in
        // place. Otherwise the history is rebuilt from a new list, so entries never pile up across
        // lookups.
        if (activity.poiResults != null && activity.poiResults.size() > 0) {
            activity.addressHistory = new ArrayList<Address>();
            for (PoiInfo info : activity.poiResults) {
                Address address = new Address();
                // The POI name goes into the district slot and its street address into detail, the
                // same name and detail mapping the keyword-search listener uses, so both kinds of
                // row show alike.
                address.setDistrict(info.name);
                address.setDetail(info.address);
                address.location = info.location;
                activity.addressHistory.add(address);
            }
            activity.resultAdapter.refresh(activity.addressHistory);
        }
        ReverseGeoCodeResult.AddressComponent address = reverseGeoCodeResult.getAddressDetail();
        if (address == null) {
            return;
        }
        // district takes the street only while still empty, so an earlier value wins; city is
        // replaced whenever an address detail is returned and scopes later keyword searches.
        if (TextUtils.isEmpty(activity.district)) {
            activity.district = address.street;
        }
        activity.city = address.city;//所在的城市
    }
}
