/*
 * Holds one text label for a row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.TextView;

final class LabelHolder {
    TextView labelText;
}
