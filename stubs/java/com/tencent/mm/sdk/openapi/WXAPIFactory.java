package com.tencent.mm.sdk.openapi;

/** Stand-in of WeChat's WXAPIFactory: the API it makes sees no WeChat app installed. */
public class WXAPIFactory {
}
