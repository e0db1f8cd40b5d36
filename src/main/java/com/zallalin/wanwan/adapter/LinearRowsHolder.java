/*
 * Holds an icon and four LinearLayout rows numbered one to four.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class LinearRowsHolder {
    ImageView icon;
    LinearLayout rowOne;
    LinearLayout rowTwo;
    LinearLayout rowThree;
    LinearLayout rowFour;
}
