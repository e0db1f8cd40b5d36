/*
 * Callback that hands over one loaded InterestCircleContent together with its list position.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

public interface OnContentLoadListener {
	public void onContentLoaded(int pos, InterestCircleContent content);
}
