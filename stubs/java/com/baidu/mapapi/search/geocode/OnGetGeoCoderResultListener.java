package com.baidu.mapapi.search.geocode;

/** Stand-in of Baidu's geocoder listener interface. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
