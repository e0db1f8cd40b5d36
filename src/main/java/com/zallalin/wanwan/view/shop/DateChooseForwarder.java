/*
 * Relays date-tag selections to the listener held by DateChooseView. Null tags are dropped, and
 * nothing happens while no listener is set. The listener is read on every call, so one assigned
 * later still receives later selections.
 */
package com.zallalin.wanwan.view.shop;

import com.zallalin.wanwan.adapter.shop.OnDateTagSelectedListener;
import com.zallalin.wanwan.bean.shop.DateTag;

final class DateChooseForwarder implements OnDateTagSelectedListener{
	final DateChooseView chooseView ;

	DateChooseForwarder(DateChooseView chooseView) {
		super();
		this.chooseView = chooseView;
	}

	/* （非 Javadoc）
	 * @see com.zallalin.wanwan.adapter.shop.OnDateTagSelectedListener#onDateTagSelected(com.zallalin.wanwan.bean.shop.DateTag)
	 */
	@Override
	public void onDateTagSelected(DateTag dateTag) {
		if(dateTag != null && chooseView.dateSelectedListener != null){
			chooseView.dateSelectedListener.onDateTagSelected(dateTag);
		}
	}
	
}
