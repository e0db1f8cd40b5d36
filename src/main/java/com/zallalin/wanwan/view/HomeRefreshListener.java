package com.zallalin.wanwan.view;

/**
 * Called when the user pulls a home list down to refresh it.
 */
public interface HomeRefreshListener {
	void onRefresh();
}
