package com.tencent.mm.sdk.openapi;

/** Stand-in of WeChat's IWXAPI. */
public interface IWXAPI {
}
