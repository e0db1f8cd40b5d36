package com.tencent.mm.sdk.modelmsg;

/** Stand-in of WeChat's WXWebpageObject: a shared web page. */
public class WXWebpageObject {
    public String webpageUrl;
}
