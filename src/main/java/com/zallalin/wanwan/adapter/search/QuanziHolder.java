/*
 * Caches the views of a circle row (view type 8), including three tag slots.
 */
package com.zallalin.wanwan.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class QuanziHolder {
    TextView circleType, circleName, circleDesc;
    ImageView circleImage;
    TextView tagOne, tagTwo, tagThree;
    View divider;
}
