/*
 * Caches a city row's name and section-title views, stored as the row's tag by
 * SectionedAdapter.getView.
 */
package com.zallalin.wanwan.activity.search;

import android.widget.TextView;

final class ViewHolder {
	// 名称
	TextView nameText;
	// 首字母提示
	TextView sectionTitle;
}
