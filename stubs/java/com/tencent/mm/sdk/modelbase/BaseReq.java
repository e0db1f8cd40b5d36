package com.tencent.mm.sdk.modelbase;

/** Stand-in of WeChat's BaseReq: a request to the WeChat app. */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
