/*
 * Groups four panels, each with an icon and a label, numbered one to four.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class DetailPanelsHolder {
    View panelOne, panelTwo, panelThree, panelFour;
    ImageView iconOne, iconTwo, iconThree, iconFour;
    TextView labelOne, labelTwo, labelThree, labelFour;
}
