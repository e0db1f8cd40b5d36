package com.zallalin.wanwan.util;

/**
 * The outcome of a payment started from a GiftPopup (paid or not, or an error message).
 */
public interface GiftCallback extends PayResultListener {
}
