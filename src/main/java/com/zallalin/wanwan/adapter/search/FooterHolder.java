/*
 * Caches the title, divider and more-button views of header rows.
 */
package com.zallalin.wanwan.adapter.search;

import android.view.View;
import android.widget.TextView;

final class FooterHolder {
    TextView text;
    View divider, moreButton;
}
