package com.tencent.mm.sdk.modelmsg;

/** Stand-in of WeChat's WXMediaMessage. */
public class WXMediaMessage {
}
