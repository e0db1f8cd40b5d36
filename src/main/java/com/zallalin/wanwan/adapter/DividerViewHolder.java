/*
 * Holder for the top and bottom views of a divider row.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

final class DividerViewHolder {
	View topView;
	View bottomView;
}
