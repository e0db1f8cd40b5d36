/*
 * Callback that receives an int code together with the InterestCircleContent it concerns.
 */
package com.zallalin.wanwan.adapter.home;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;

public interface OnContentClickListener {

	public void onContentClick(int code, InterestCircleContent content);

}
