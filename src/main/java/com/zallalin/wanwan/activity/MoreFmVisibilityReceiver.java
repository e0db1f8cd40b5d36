/*
 * Broadcast receiver that shows TabMoreFm's red dot on each intent when shouldShowJuJue returns
 * true and hides it otherwise; the intent itself is not read.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class MoreFmVisibilityReceiver extends BroadcastReceiver {
	
	final TabMoreFm fragment;
	
	MoreFmVisibilityReceiver(TabMoreFm fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(fragment.shouldShowJuJue()) {
			fragment.redDot.setVisibility(View.VISIBLE);
		}
		else {
			fragment.redDot.setVisibility(View.GONE);
		}
	}
}
