/*
 * Declares the single callback DynLoadTask uses to hand back a loaded Dyn with its index.
 */
package com.zallalin.wanwan.task;

import com.zallalin.wanwan.bean.Dyn;

public interface DynCallback {
	public void onDynLoaded(int index, Dyn dyn);
}
