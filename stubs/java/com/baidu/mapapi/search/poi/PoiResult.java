package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of Baidu's PoiResult: no result (an empty list). */
public class PoiResult extends SearchResult {
    List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
