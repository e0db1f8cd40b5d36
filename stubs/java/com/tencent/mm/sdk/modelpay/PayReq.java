package com.tencent.mm.sdk.modelpay;

/** Stand-in of WeChat pay's PayReq. */
public class PayReq extends com.tencent.mm.sdk.modelbase.BaseReq {
}
