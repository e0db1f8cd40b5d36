/*
 * Callback that JoinConfirmClickListener invokes once the user confirms joining.
 */
package com.zallalin.wanwan.activity.circle;

public interface JoinActionListener {
	public void onJoin();
}
