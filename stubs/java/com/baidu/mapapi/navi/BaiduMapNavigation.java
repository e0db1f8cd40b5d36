package com.baidu.mapapi.navi;

import android.content.Context;

/** Stand-in of Baidu's navigation launcher: the Baidu map app is never installed here. */
public class BaiduMapNavigation {
    /** Always reports that the map app is missing. */
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
    }

    /** Web navigation: nothing opens (no outside web page is called). */
    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
    }
}
