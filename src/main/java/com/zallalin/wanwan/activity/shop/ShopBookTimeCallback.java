/*
 * Callback interface that hands over a chosen date and time as two strings.
 */
package com.zallalin.wanwan.activity.shop;

public interface ShopBookTimeCallback {
    void onTimeSelected(String date, String time);
}
