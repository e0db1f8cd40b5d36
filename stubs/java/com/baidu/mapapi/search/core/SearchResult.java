package com.baidu.mapapi.search.core;

/** Stand-in of Baidu's SearchResult base class. */
public class SearchResult {
public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR, NOT_SUPPORT_BUS, NETWORK_ERROR }
}
