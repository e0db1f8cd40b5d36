package com.baidu.mapapi.navi;

/** Stand-in of Baidu's navigation launcher: the Baidu map app is never installed here. */
public class BaiduMapNavigation {
}
