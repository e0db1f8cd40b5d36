package com.baidu.mapapi.navi;

/** Stand-in of Baidu's exception telling that no (recent enough) Baidu map app is installed. */
public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
