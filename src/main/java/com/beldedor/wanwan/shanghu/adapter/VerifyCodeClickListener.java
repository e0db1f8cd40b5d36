/*
 * Handles a tap on a verification row by opening a PopUtil popup on the adapter's context. Type
 * "9" shows the item's display name and phone, and any other type, null included, shows its menu
 * text. The context must be an Activity or the cast throws.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.util.PopUtil;
import com.beldedor.wanwan.shanghu.bean.VerifyCodeItem;

final class VerifyCodeClickListener implements OnClickListener {
    private final VerifyCodeItem item;
final VerifyCodeAdapter adapter;

    VerifyCodeClickListener(VerifyCodeAdapter adapter, VerifyCodeItem item) {
        this.adapter=adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if("9".equals(item.type)){
            PopUtil.showContactPop((Activity)adapter.context, item.displayName, item.phone);
        }else{
            PopUtil.showMenuPop((Activity)adapter.context, item.menu);
        }
        
        
    }
	
}
