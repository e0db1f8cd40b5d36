/*
 * Carries one switch block and a list of tab settings on top of the base HTTP result fields.
 */
package com.zallalin.wanwan.bean.appconfig;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

public class AppConfig extends BaseHttpResult{
	private SwitchConfig switchConfig;
	private List<TabConfig> tabs;
	
	@Override
	public String toString() {
		return "AppConfig [switchConfig=" + switchConfig + ", tabs=" + tabs
				+ "]";
	}
}
