/*
 * Describes one tab: title, icon and colour strings for its selected and unselected looks, plus a
 * priority and a type.
 */
package com.zallalin.wanwan.bean.appconfig;

import android.graphics.drawable.Drawable;

public class TabConfig {
	private String title;
	private String selectedIcon;
	private String unSelectedIcon;
	private String selectedColor;
	private String unSelectedColor;
	private int priority;
	private int type;
	
	/**
	 * Two slots created empty with each object; toString leaves them out, and nothing in this
	 * class fills them.
	 */
	public Drawable[] icons = new Drawable[2];

	@Override
	public String toString() {
		return "AppTab [title=" + title + ", selectedIcon=" + selectedIcon
				+ ", unSelectedIcon=" + unSelectedIcon + ", selectedColor="
				+ selectedColor + ", unSelectedColor=" + unSelectedColor
				+ ", priority=" + priority + ", type=" + type + "]";
	}
	
	
}
