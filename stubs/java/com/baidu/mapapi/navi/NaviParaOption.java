package com.baidu.mapapi.navi;

/** Stand-in of Baidu's NaviParaOption. */
public class NaviParaOption {
}
