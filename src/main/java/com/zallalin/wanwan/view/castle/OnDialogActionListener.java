package com.zallalin.wanwan.view.castle;

/**
 * Told the id of the button that closed a castle dialog.
 */
public interface OnDialogActionListener {

	void onDialogAction(int viewId);
}
