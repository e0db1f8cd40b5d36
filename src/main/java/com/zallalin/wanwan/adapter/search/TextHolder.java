/*
 * Caches the single text view of a text row (view type 4).
 */
package com.zallalin.wanwan.adapter.search;

import android.widget.TextView;

final class TextHolder {
    TextView text;
}
