package com.alipay.sdk.pay;

/** Stand-in of Alipay's pay result parser (obfuscated name a). */
public class a {
}
