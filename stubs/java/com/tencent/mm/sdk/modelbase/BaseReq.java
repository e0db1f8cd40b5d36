package com.tencent.mm.sdk.modelbase;

/** Stand-in of WeChat's BaseReq. */
public abstract class BaseReq {
}
