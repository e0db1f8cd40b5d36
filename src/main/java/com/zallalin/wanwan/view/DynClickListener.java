/*
 * Receives a feed item that the user selected or acted on.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.bean.Dyn;

public interface DynClickListener {

	public abstract void onDynSelected(final Dyn dyn);

}
