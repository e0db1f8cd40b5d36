/*
 * Caches the divider line of a spacer row (view type 5).
 */
package com.zallalin.wanwan.adapter.search;

import android.view.View;

final class SpaceHolder {
    View divider;
}
