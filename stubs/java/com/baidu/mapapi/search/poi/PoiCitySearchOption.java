package com.baidu.mapapi.search.poi;

/** Stand-in of Baidu's PoiCitySearchOption. */
public class PoiCitySearchOption {
}
