/*
 * Shows a small popup beside the tapped view with one record's extra text. It shares the adapter's
 * popupWindow field, so a new tap closes any popup still showing before it inflates, fills and
 * anchors a new one.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;

/**
        * 点击后弹出窗口显示收入记录的附加信息
        */
final class IncomeDetailClickListener implements OnClickListener {
    private final String text;
final MeIncomeFm2Adapter adapter;
    IncomeDetailClickListener(MeIncomeFm2Adapter adapter, String text) {
        this.adapter=adapter;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        // Dismiss before the field is overwritten, or the old popup would stay on screen with no
        // reference left to close it.
        if(adapter.popupWindow !=null && adapter.popupWindow.isShowing() ){
            adapter.popupWindow.dismiss();            
        }
        
        
        View contentView = adapter.inflater.inflate(R.layout.popwindow_income, null);
        TextView tv = (TextView) contentView.findViewById(R.id.user_remarks);
        tv.setText(this.text);
        adapter.popupWindow = new PopupWindow(contentView, 
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // or the back key close the popup.
        adapter.popupWindow.setFocusable(true);
        adapter.popupWindow.setOutsideTouchable(true);
        
        // 显示在向右向上
        adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int x = 0, y = 0;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Offsets are whole dp times the adapter's density. With density 3, x is 45 px to the
        // right and y is -75 px, which lifts the popup above the anchor's bottom edge.
        x = 15 * adapter.density;
        y = -25 * adapter.density;
        adapter.popupWindow.showAsDropDown(v, x, y, Gravity.LEFT | Gravity.TOP);
        
    }
}
