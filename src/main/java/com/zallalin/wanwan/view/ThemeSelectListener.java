/*
 * Receives the theme the user tapped in a theme list.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.bean.Theme;

public interface ThemeSelectListener {

	void onThemeSelected(Theme theme);

}
