/*
 * Groups five views, numbered one to five, for a single row.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

final class ItemPanelsHolder {
    View itemOne, itemTwo, itemThree, itemFour, itemFive;
}
