package com.tencent.mm.sdk.modelmsg;

/** Stand-in of WeChat's SendAuth (sign-in request and answer). */
public class SendAuth {
}
