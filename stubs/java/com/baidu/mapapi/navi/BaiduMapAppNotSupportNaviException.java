package com.baidu.mapapi.navi;

/** Stand-in of Baidu's exception for a missing map app. */
public class BaiduMapAppNotSupportNaviException extends Exception {
}
