/*
 * Handles taps on the manager list during order confirmation. It first moves focus to a hidden
 * view. It acts only when the index differs from the current selection and lies inside a non-empty
 * managers list. Then it unchecks every manager and checks the tapped one. It stores that
 * manager's uid as organizerId, redraws the list and reports the choice through the activity's
 * static helpers.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.adapter.shop.OnListItemClickListener;
import com.zallalin.wanwan.bean.shop.ShopManager;

import java.util.Iterator;

final class ShopItemSelectListener implements OnListItemClickListener {

	final ShopOrderConfirmActivity activity;

	ShopItemSelectListener(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int index) {
		activity.hiddenFocusView.requestFocus();
		if((activity.selectedPosition != index)
				&&( activity.managers!=null && activity.managers.size()>0))
		{
			if(index<activity.managers.size()){
				Iterator<ShopManager> iterator = activity.managers.iterator(); 
				ShopManager sm = null;
				// Clearing every flag first leaves exactly one manager checked.
				while(iterator.hasNext()){
					sm = iterator.next();
					sm.setChecked(false);
				}
				activity.selectedPosition = index;
				sm = activity.managers.get(index);
				activity.organizerId = sm.getUid();
				sm.setChecked(true);
				ShopOrderConfirmActivity.setManagers(activity, activity.managers, activity.showStock);
				ShopOrderConfirmActivity.onManagerSelected(activity, sm);
			}else{
				return;
			}
		}else{
			return;
		}
	}
}
