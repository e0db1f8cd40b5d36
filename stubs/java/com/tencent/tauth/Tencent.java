package com.tencent.tauth;

/** Stand-in of QQ's Tencent client: no QQ app is installed, no sign-in happens. */
public class Tencent {
}
