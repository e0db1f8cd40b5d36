/*
 * Full-screen, focusable popup that offers navigation choices. The constructor inflates the layout
 * and shows it at once at the bottom of the parent, then wires each control. The blank area and
 * the cancel button only dismiss the popup. The navi, web navi and menu buttons dismiss it and
 * then run their callbacks.
 */
package com.zallalin.wanwan.view.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zallalin.wanwan.R;

public final class RoutePopupWindow extends PopupWindow {

	public RoutePopupWindow(Activity activity, View parent,
							NaviChoiceCallback naviChoiceCallback, WebNaviChoiceCallback webNaviChoiceCallback,
							NaviMenuCallback naviMenuCallback, boolean routeShown) {
		View contentView = View.inflate(activity, R.layout.route_popup_window, null);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		contentView.findViewById(R.id.route_blank_text).setOnClickListener(new DismissListener(this));

		Button naviBtn = (Button) contentView.findViewById(R.id.navi_choice);
		Button webNaviBtn = (Button) contentView.findViewById(R.id.web_navi_choice);
		Button menuBtn = (Button) contentView.findViewById(R.id.navi_menu);
		Button cancelBtn = (Button) contentView.findViewById(R.id.navi_cancel);

		// The menu button's label depends on whether the route is currently shown.
		if (!routeShown) {
			menuBtn.setText("显示路线");
		} else {
			menuBtn.setText("隐藏路线");
		}

		// Listeners are attached after the popup is already showing, and each one dismisses this
		// popup before running its callback.
		naviBtn.setOnClickListener(new NaviChoiceClickListener(this, naviChoiceCallback));
		webNaviBtn.setOnClickListener(new WebNaviChoiceClickListener(this, webNaviChoiceCallback));
		menuBtn.setOnClickListener(new NaviMenuClickListener(this, naviMenuCallback));
		cancelBtn.setOnClickListener(new CancelClickListener(this));
	}
	
}
