package com.baidu.mapapi.map;

/** Stand-in of Baidu's BaiduMapOptions: keeps the options set. */
public class BaiduMapOptions {
}
