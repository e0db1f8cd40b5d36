/*
 * Lets the host of the shop list follow its zoom offset, title visibility and load completion.
 */
package com.zallalin.wanwan.activity.fragment.shop;

public interface ScrollCallback {

    void onOffsetChanged(float alpha);

    void onTitleVisibilityChanged(boolean visible);

    void onLoadComplete();

}
