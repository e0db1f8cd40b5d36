package com.tencent.tauth;

/** Stand-in of QQ's UiError. */
public class UiError {
}
