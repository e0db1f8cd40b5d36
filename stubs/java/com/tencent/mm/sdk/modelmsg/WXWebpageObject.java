package com.tencent.mm.sdk.modelmsg;

/** Stand-in of WeChat's WXWebpageObject. */
public class WXWebpageObject {
}
