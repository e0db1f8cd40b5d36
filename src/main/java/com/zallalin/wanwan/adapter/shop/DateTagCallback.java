package com.zallalin.wanwan.adapter.shop;

/**
 * Declares no methods, so it serves only as a type.
 */
public interface DateTagCallback {
}
