package com.tencent.mm.sdk.modelmsg;

/** Stand-in of WeChat's SendMessageToWX. */
public class SendMessageToWX {
}
