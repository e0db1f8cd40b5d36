/*
 * Holds a title text and its container view for a row.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.TextView;

final class TitleHolder {
    TextView titleText;
    View container;
}
