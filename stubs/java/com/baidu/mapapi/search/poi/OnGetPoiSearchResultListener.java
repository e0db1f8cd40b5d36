package com.baidu.mapapi.search.poi;

/** Stand-in of Baidu's POI search listener interface. */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
