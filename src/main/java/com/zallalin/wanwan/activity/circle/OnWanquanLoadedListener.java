/*
 * Callback that receives a circle once WanquanLoadTask has loaded it.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.bean.interest.Wanquan;

public interface OnWanquanLoadedListener {

	void onWanquanLoaded(Wanquan wanquan);
}
